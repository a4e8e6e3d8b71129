package app.veldevex

import analytics.ScreenId
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.UiThread
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsReporter
import app.binding.VeldeVexBinding
import app.connection.ConnectionViewModel
import app.common.callbacks.MenuItemClickListener
import app.connection.ExitNavigationListener
import app.datetime.MessageDialogFragment
import app.location.LocationTracker
import app.logging.Logger
import app.menu.DrawerItem
import app.menu.DrawerMenuHandler
import app.transition.MainScreenTransition
import app.transition.OnewayTransition
import app.transition.ReservationDepartureTransition
import app.transition.ReservationInfoTransition
import app.transition.SkbTokenTransition
import app.transition.SupportTransition
import app.transition.UsageHistoryTransition
import app.transition.UsageTimeExtensionTransition
import app.ui.BaseScreenFragment
import app.ui.BaseViewModel
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.TransitionAction
import app.ui.VeldeVexScreen
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import java.io.Serializable
import jp.co.melneren.mobility.service.service.biometric.BiometricUtils
import jp.co.melneren.mobility.service.service.enumeration.NetworkMode
import jp.co.melneren.skbsdk.ConnectionState as SkbConnectionState
import jp.co.melneren.toyotashare2.R
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/**
 * The in-use screen. The layout's frame stays empty until biometrics succeed; recreateDelegate then
 * inflates the in-use content into it and binds the view model.
 */
internal class VeldeVexFragment :
	BaseScreenFragment(), MessageDialogFragment.ResultCallback, SkbConnectedDialogFragment.SkbDismissCallback,
	MenuItemClickListener {

	private val layoutResource = R.layout.p_fragment_use_of_car

	/**
	 * Set in onCreate from arguments; reading either before then throws IllegalStateException.
	 */
	private var networkMode: NetworkMode by Delegates.notNull()
	private var internalReservationId: Long by Delegates.notNull()

	private val viewModel: VeldeVexViewModel by viewModel { parametersOf(networkMode, internalReservationId) }

	/** The in-use content inside the layout's frame; null until recreateDelegate runs. */
	private var childDelegate: VeldeVexBinding? = null

	private lateinit var connectionViewModel: ConnectionViewModel

	private val locationServiceManager: LocationTracker by inject()
	private val biometricUtils: BiometricUtils by inject()
	private val analyticsReporter: AnalyticsReporter by inject()

	private var onDemandGetAuthCode = false

	override fun onAttach(context: Context) {
		super.onAttach(context)
		connectionViewModel =
			viewModel<ConnectionViewModel>().value
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			networkMode = it.getSerializable(BUNDLE_KEY_NETWORK_MODE) as NetworkMode
			internalReservationId = it.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
		}
		onDemandGetAuthCode = savedInstanceState?.getBoolean(BUNDLE_KEY_ON_DEMAND) ?: false
	}

	override fun createFragmentSetting(): FragmentSetting = FragmentSetting.Builder().build()

	override val extensions: List<BaseViewModel> get() = listOf(viewModel, connectionViewModel)

	override val screenInfo: ScreenId
		get() = if (networkMode == NetworkMode.Online) ScreenId.VeldeVex else ScreenId.VeldeVexInOffline

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		log()
		return inflater.inflate(layoutResource, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		onBindingCreated(savedInstanceState, savedInstanceState == null)
	}

	override fun onDestroyView() {
		createDisposables.clear()
		childDelegate = null
		super.onDestroyView()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		outState.putBoolean(BUNDLE_KEY_ON_DEMAND, onDemandGetAuthCode)
		super.onSaveInstanceState(outState)
	}

	/**
	 * Inflates the in-use content into the layout's frame and binds the view models to it.
	 */
	private fun recreateDelegate() {
		val frame = view as? ViewGroup ?: return
		frame.removeAllViews()
		childDelegate = DataBindingUtil.inflate<VeldeVexBinding>(layoutInflater, R.layout.fragment_use_of_car, frame, true).also {
			it.setViewModel(viewModel)
			it.setPresenter(connectionViewModel)
			it.setNetworkMode(networkMode)
			it.header.primaryButton.setOnTouchListener { _, event -> connectionViewModel.handleTouchForConnect(event); false }
			it.header.secondaryButton.setOnTouchListener { _, event -> connectionViewModel.handleTouchForPairing(event); false }
			it.root.findViewById<View>(R.id.button_search_during_use).setOnClickListener {
				startTransitions(listOf(MainScreenTransition(VeldeVexScreen(internalReservationId))))
			}
			it.root.findViewById<View>(R.id.button_report_problem).setOnClickListener {
				startTransitions(listOf(OnewayTransition(internalReservationId, viewModel.reservationRxProperty.get()?.onewayFlag == true)))
			}
			// Set last: the first binding pass it starts binds the view model's relays.
			it.lifecycleOwner = viewLifecycleOwner
		}
	}

	/**
	 * アナリティックス送信.
	 */
	private fun log() {
		analyticsReporter.recordScreenDisplay(
			eventName = getString(R.string.event_name_base, getString(R.string.using_vehicle)),
			screen = screenInfo.title,
			reservationId = internalReservationId
		)
	}

	/**
	 * 画面初期化.
	 *
	 * @param savedInstanceState 保存したインスタンスステート
	 * @param isInitialCreation 新規作成
	 */
	@UiThread
	@SuppressLint("NeedOnRequestPermissionsResultCall")
	private fun onBindingCreated(
		savedInstanceState: Bundle?,
		isInitialCreation: Boolean
	) {
		// On first creation the delegate is deferred until authCallback reports SUCCESS; later
		// creations with onDemandGetAuthCode set ask for biometrics again instead of rebuilding the
		// delegate at once.
		when {
			isInitialCreation -> {
				// Set before the prompt so that a recreation while it is showing takes the
				// on-demand branch.
				onDemandGetAuthCode = true
				biometricUtils.biometricAuth(
					this, ::authCallback
				)
			}
			onDemandGetAuthCode -> {
				biometricUtils.biometricAuth(this, ::authCallback)
			}
			else -> {
				recreateDelegate()
			}
		}

		createDisposables.add(
			viewModel.reservationUpdateErrorCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				Logger.e(it)
				onError(it)
			})
		createDisposables.add(
			viewModel.returnVehicleResultCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				Logger.d("viewModel.returnVehicleResultCommand")
				val error = it.throwable
				if (error != null) {
					onError(error)
					return@subscribe
				}
				locationServiceManager.stop()
				// The return completion screen opens outside the in-use container, which leaves
				// the car use flow.
				enterTransitions(listOf(UsageHistoryTransition(internalReservationId)))
			})
		createDisposables.add(
			viewModel.skbStatusCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				val message = when (it) {
					SkbConnectionState.CONNECTED -> R.string.skb_connect_succeed
					SkbConnectionState.DISCONNECTED -> R.string.skb_disconnect_succeed
					SkbConnectionState.CONNECTION_FAILED -> R.string.skb_connect_failed
					else -> null
				}
				if (message != null) {
					Toast.makeText(context, message, Toast.LENGTH_LONG).show()
				}
				connectionViewModel.skbStatus.set(it)
			})
		createDisposables.add(
			viewModel.connectionIndicatorCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				connectionViewModel.viewState.set(it)
			})
		// The period has ended or not yet begun: back to the top. The network is back during offline
		// use: offline mode ends.
		createDisposables.add(
			viewModel.leaveSingle.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onSuccess = {
				Logger.d("viewModel.leaveSingle $it")
				when (it) {
					is VeldeVexViewModel.Leave.LeaveForNormalUse -> closeScreen()
					VeldeVexViewModel.Leave.OverNetworkRequest ->
						(parentFragment as? ExitNavigationListener)?.exitOfflineToStartup(this)
				}
			}))
		// The key box has linked: the sheet starts the use and holds Unlock and Lock.
		createDisposables.add(
			viewModel.skbConnectedCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				Logger.d("viewModel.skbConnectedCommand $it")
				SkbConnectedDialogFragment.newInstance(internalReservationId, networkMode)
					.show(childFragmentManager, SkbConnectedDialogFragment::class.java.name)
			})
		// A refused link tells the member; no reconnect runs while the dialog shows.
		createDisposables.add(
			viewModel.connectionErrorCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				Logger.d("viewModel.connectionErrorCommand $it")
				viewModel.onDialogShown()
				MessageDialogFragment.Builder(this, REQUEST_CODE_CONNECTION_ERROR).apply {
					setMessage(R.string.skb_connect_failed)
					setPositiveLabel(R.string.ok)
				}.show()
			})
		// Screens inside the car use flow.
		createDisposables.addAll(
			viewModel.showReturnDialogCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				startTransitions(listOf(ReservationInfoTransition(internalReservationId)))
			},
			viewModel.showExtensionDialogCommand.mergeWith(viewModel.showExtensionCommand).observeOn(AndroidSchedulers.mainThread()).subscribe {
				startTransitions(listOf(UsageTimeExtensionTransition(internalReservationId, viewModel.hasOneTimeKeyRxProperty.get() == true)))
			},
			viewModel.showGetKeyCommand.mergeWith(viewModel.showSkbHelpCommand).observeOn(AndroidSchedulers.mainThread()).subscribe {
				startTransitions(listOf(SkbTokenTransition(internalReservationId, viewModel.reservationRxProperty.get()?.skbToken)))
			},
			viewModel.changeReturnStationCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				val departureStationId = viewModel.departureStationRxProperty.get()?.stationId ?: return@subscribe
				startTransitions(listOf(ReservationDepartureTransition(departureStationId, internalReservationId, null,
					ReservationMode.Change, VeldeVexScreen(internalReservationId))))
			})
		// Cancelling before the start: asked first; a cancelled reservation leaves the flow.
		createDisposables.addAll(
			viewModel.showCancelDialogCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				MessageDialogFragment.showCancelConfirm(this, REQUEST_CODE_CANCEL)
			},
			viewModel.cancelReservationResultCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				when (it) {
					is VeldeVexViewModel.CancelReservationResult.Success -> closeScreen()
					is VeldeVexViewModel.CancelReservationResult.Failure -> onError(it.throwable)
					is VeldeVexViewModel.CancelReservationResult.ApiFailure -> onError(it.throwable)
					is VeldeVexViewModel.CancelReservationResult.SkbFailure -> onError(it.throwable)
				}
			})
		// Links out of the app: the call centre, help pages and the stations on the map.
		createDisposables.addAll(
			viewModel.callCenterCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				dialPhone(viewModel.callCenterPhoneNumber)
			},
			viewModel.showHelpCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				startTransitions(listOf(SupportTransition()))
			},
			viewModel.showVolumeCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				viewModel.volumeUrl?.let { startBrowser(it) }
			},
			viewModel.showAboutUnavailableSkbCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				startBrowser(viewModel.aboutUnavailableSkbUrl)
			},
			viewModel.openUrlCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				startBrowser(it)
			},
			viewModel.departureStationMapCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				viewModel.departureStationInfo.get()?.let { openGeo(it.latitude, it.longitude, it.stationName) }
			},
			viewModel.arrivalStationMapCommand.observeOn(AndroidSchedulers.mainThread()).subscribe {
				viewModel.arrivalStationInfo.get()?.let { openGeo(it.latitude, it.longitude, it.stationName) }
			})
	}

	/**
	 * When the connection sheet is dismissed, the session switches to on-demand mode: biometrics are
	 * asked again before the delegate is rebuilt. The SKB link stays: the sheet closes as Unlock is
	 * released, and the box finishes the unlock over the link after the release.
	 */
	override fun onSkbDismissed() {
		locationServiceManager.start()
		onDemandGetAuthCode = true
		Logger.d("connectionViewModel.finish")
		biometricUtils.biometricAuth(this, ::authCallback)
	}

	/** The drawer's rows, handed on by the container, open their screens under the in-use screen. */
	override fun onMenuItemClick(menuItem: DrawerItem): Boolean =
		DrawerMenuHandler.handleMenuItemClick(this, menuItem, VeldeVexScreen(internalReservationId))

	override fun onResume() {
		super.onResume()
		locationServiceManager.start()
	}

	override fun onPause() {
		super.onPause()
		locationServiceManager.stop()
	}

	@SuppressLint("NeedOnRequestPermissionsResultCall")
	private fun authCallback(type: BiometricUtils.BiometricResult) {
		// Every result except SUCCESS closes the screen, either at once or from a dialog button.
		when (type) {
			BiometricUtils.BiometricResult.NoneEnrolled,
			BiometricUtils.BiometricResult.NotBiometricAuth -> {
				MessageDialogFragment.showScreenLockNotSet(this, REQUEST_CODE_CLOSE)
			}
			BiometricUtils.BiometricResult.FAIL -> {
				// 生体認証失敗で画面をクローズします。
				MessageDialogFragment.Builder(this, REQUEST_CODE_CLOSE).apply {
					setTitle(getString(R.string.biometric_title))
					setMessage(R.string.biometric_description)
					setPositiveLabel(R.string.ok)
				}.show()
			}
			BiometricUtils.BiometricResult.CANCEL -> closeScreen()
			// Builds the delegate that onBindingCreated deferred while the prompt was showing.
			BiometricUtils.BiometricResult.SUCCESS -> {
				onDemandGetAuthCode = false
				recreateDelegate()
			}
		}
	}

	/** Leaves the in-use flow through the container. */
	private fun closeScreen() {
		(parentFragment as? ExitNavigationListener)?.exitVeldeVexToTop(this)
	}

	private fun onError(error: Throwable) {
		processViewModel.processError(this, ErrorInstruction(error, TransitionAction.Stay)).also { pendingRequest ->
			if (pendingRequest.isPending) {
				processErrorResultRef.getAndSet(pendingRequest)
			}
		}
	}

	override fun onPositive(requestCode: Int, serializable: Serializable?) {
		if (requestCode == REQUEST_CODE_CLOSE) {
			closeScreen()
			return
		}
		if (requestCode == REQUEST_CODE_CONNECTION_ERROR) {
			viewModel.onDialogClosed()
			return
		}
		if (requestCode == REQUEST_CODE_CANCEL) {
			viewModel.cancelReservation()
			return
		}
		if (DrawerMenuHandler.handlePositiveResult(this, requestCode, serializable)) {
			return
		}
		processErrorResultRef.getAndSet(null)?.let {
			processViewModel.processErrorPositive(this, it, requestCode, serializable)
		}
	}

	override fun onNegative(requestCode: Int, serializable: Serializable?) {
		if (DrawerMenuHandler.handleNegativeResult(this, requestCode, serializable)) {
			return
		}
		processErrorResultRef.getAndSet(null)?.let {
			processViewModel.processErrorNegative(this, it, requestCode, serializable)
		}
	}

	override fun onNeutral(requestCode: Int, serializable: Serializable?) {
		if (DrawerMenuHandler.handleNeutralResult(this, requestCode, serializable)) {
			return
		}
		processErrorResultRef.getAndSet(null)?.let {
			processViewModel.processErrorNeutral(this, it, requestCode, serializable)
		}
	}

	companion object {
		private const val BUNDLE_KEY_NETWORK_MODE = "BUNDLE_KEY_NETWORK_MODE"
		private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"
		private const val BUNDLE_KEY_ON_DEMAND = "BUNDLE_KEY_ON_DEMAND"
		private const val REQUEST_CODE_CLOSE = 9905040
		private const val REQUEST_CODE_CONNECTION_ERROR = 9905041
		private const val REQUEST_CODE_CANCEL = 9905042

		@JvmStatic
		fun newInstance(networkMode: NetworkMode, internalReservationId: Long) = VeldeVexFragment().apply {
			arguments = Bundle().apply {
				putSerializable(BUNDLE_KEY_NETWORK_MODE, networkMode)
				putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
			}
		}
	}
}
