package app.veldevex

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.annotation.UiThread
import app.analytics.AnalyticsReporter
import app.connection.ConnectionViewModel
import app.logging.Logger
import jp.co.melneren.mobility.service.service.biometric.BiometricUtils
import jp.co.melneren.skbsdk.ConnectionState as SkbConnectionState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

internal class VeldeVexFragment :
	LazyViewModelFragment<VeldeVexViewModel>(
		layoutResource = R.layout.p_fragment_use_of_car,
		imei = Bundles.require<EmptyArg>().imei
	) {

	private lateinit var connectionViewModel: ConnectionViewModel
	private lateinit var reservationViewModel: VeldeVexSessionViewModel

	private val authenticationCode: AuthenticationCode by inject()
	private val locationServiceManager: LocationServiceManager by inject()
	private val biometricUtils: BiometricUtils by inject()
	private val analyticsReporter: AnalyticsReporter by inject()

	private var onDemandGetAuthCode = false

	override fun onAttach(context: Context) {
		super.onAttach(context)
		connectionViewModel =
			viewModel<ConnectionViewModel>().value
		reservationViewModel = viewModel<VeldeVexSessionViewModel>().value
	}

	override fun onInitialization() {
		recreateDelegate()
		childDelegate?.onInitialization()
	}

	/**
	 * アナリティックス送信.
	 */
	override fun log() {
		analyticsReporter.log(
			category = CoreAnalytics.CATEGORY_SCREEN_NAME,
			action = CoreAnalytics.ACTION_SCREEN_TOTAL,
			value = 1,
			label = CoreAnalytics.SCREEN_NAME_TRIP_DETAIL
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
	override fun onBindingCreated(
		savedInstanceState: Bundle?,
		isInitialCreation: Boolean
	) {
		context?.invokeIgnoreBatteryOptimize()
		// Biometric support on first creation defers the delegate until authCallback reports
		// BIOMETRIC_SUCCESS; later creations with onDemandGetAuthCode set prepare the on-demand
		// auth code instead of rebuilding the delegate.
		when {
			isInitialCreation -> {
				if (biometricUtils.isSupportBiometrics == BIOMETRICS_SUCCESS) {
					// Set before the prompt so that a recreation while it is showing takes the
					// on-demand branch, and so that onResume and onPause treat the session as
					// on-demand.
					onDemandGetAuthCode = true
					BiometricCustomUtils.authenticate(
						::authCallback
					)
				} else {
					recreateDelegate()
				}
			}
			onDemandGetAuthCode -> {
				reservationViewModel.prepareGetAuthCodeOnDemand()
			}
			else -> {
				recreateDelegate()
			}
		}
		// When the connection screen finishes, the session switches to on-demand mode: the SKB
		// link is dropped and biometrics are asked again before the delegate is rebuilt.
		connectionViewModel.disposables.add(connectionViewModel.finishRelay.subscribeBy(onNext = {
			if (Locations.permissions.d()) {
				locationServiceManager.resume()
			}
			onDemandGetAuthCode = true
			Logger.d("connectionViewModel.finish")
			reservationViewModel.disconnect()
			BiometricCustomUtils.authenticate(::authCallback)
		}))

		viewModel.disposables.add(
			viewModel.requestCertificateRelay.d0().subscribe {
				// Each certificate request fetches an auth code for this imei and passes the
				// result to requestDeviceID.
				authenticationCode
					.getAuthenticationCode2(imei)
					.r().j().S(AndroidSchedulers.mainThread())
					.subscribeBy(onNext = {
						Logger.d("getAuthenticationCode2 η½²εID $it")
						reservationViewModel.requestDeviceID(it)
					})
			})
		viewModel.disposables.add(
			viewModel.errorRelay.subscribe {
				Logger.e(it)
				onError(it)
			})
		viewModel.disposables.add(
			viewModel.returnVehicleRelay.subscribe {
				Logger.d("viewModel.returnVehicleRelay.resume")
				locationServiceManager.finishService()
				// Captured now so the listener opens KeyStatusAcceptActivity from the activity
				// present when the return succeeded.
				@Suppress("UnsafeCallOnNullableType") val activity = activity!!
				TdmReceiver.setEventListener(
					object : EventAdapter() {
						override fun onTdmFinished() {
							activity.startActivity<KeyStatusAcceptActivity>(
								finishActivities = listOf(
									HomeActivity::class.java,
									WaypointSettingActivity::class.java,
									ReserveStatusActivity::class.java,
									VeldeVexActivity::class.java,
									KeyStatusAcceptActivity::class.java
								)
							)
						}
					}
				)
				// KeyManagerの返却タスクを実行していない場合は、直接KeyStatusAcceptActivityを開く
				if (!TdmReceiver.onReturnVehicleEvent()) {
					TdmReceiver.getEventListener()?.onTdmFinished()
				}
			})
		viewModel.disposables.add(
			viewModel.skbConnectionRelay.subscribe {
				val message = when (it) {
					SkbConnectionState.CONNECTED -> SKB_CONNECT_SUCCEED
					SkbConnectionState.DISCONNECTED -> SKB_DISCONNECT_SUCCEED
					SkbConnectionState.CONNECTION_FAILED -> SKB_CONNECT_FAILED
					else -> -1
				}
				context?.longToast(message)
				// Only CONNECTED maps to CONNECTED; a disconnect or a failed connection both show
				// CONNECTING.
				connectionStateRelay.accept(
					if (it == SkbConnectionState.CONNECTED) CONNECTED else CONNECTING
				)
			})
	}

	override fun onResume() {
		super.onResume()
		// Location updates stay paused while the key control tab is selected.
		if (tabNameRelay.value != KEY_CONTROL_ID) {
			locationServiceManager.resume()
		}
		// On-demand sessions resume through resume(); otherwise resumeHire() is used.
		if (onDemandGetAuthCode) viewModel.resume() else viewModel.resumeHire()
	}

	override fun onPause() {
		super.onPause()
		viewModel.pause()
		// In on-demand mode the location service is stopped entirely; otherwise only its
		// connection is dropped.
		if (onDemandGetAuthCode) {
			locationServiceManager.finishService()
		} else {
			locationServiceManager.onDisconnect()
		}
	}

	@SuppressLint("NeedOnRequestPermissionsResultCall")
	private fun authCallback(type: BiometricUtils.BiometricAuthType) {
		// Every result except BIOMETRIC_SUCCESS closes the screen, either at once, from a dialog
		// button, or when the alert is dismissed.
		when (type) {
			BIOMETRIC_OTHER_ERROR,
			BIOMETRIC_HW_SECURITY_UPDATE_REQUIRED,
			BIOMETRIC_FINGERPRINT_NOT_ENROLLED,
			BIOMETRIC_HW_UNAVAILABLE -> {
				if (BuildConfig.HAS_PAST_PIN) {
					context?.longToast(BIOMETRIC_OTHER_ERROR_RETRY_TO_USE)
					onBackPressed()
				} else {
					context?.alert {
						title = getText(BIOMETRIC_OTHER_ERROR_CAN_NOT_USE)
					}?.setOnDismissListener {
						onBackPressed()
					}
				}
			}
			BIOMETRIC_TRY_AGAIN_LATER -> {
				context?.alert {
					title = getText(BIOMETRIC_OTHER_ERROR_USE_OTHER)
					positiveButton(getText(BIOMETRIC_OTHER_ERROR_POSITIVE)) {
						onBackPressed()
						Logger.d("CITPウリ情報画面を開きました。")
						startActivity(SystemSettings.getCITPIntent())
					}
					negativeButton(R.string.cancel2) {
						onBackPressed()
					}
				}
			}
			BIOMETRIC_AUTHENTICATION_FAILED -> {
				// 生体認証失敗で画面をクローズします。
				context?.alert {
					title = getText(BIOMETRIC_AUTHENTICATION_FAILED_MESSAGE)
					positiveButton(BIOMETRIC_AUTHENTICATION_FAILED_CLOSE) {
						onBackPressed()
					}
				}
			}
			BIOMETRIC_NEGATIVE_BUTTON_MESSAGE -> onBackPressed()
			// Builds the delegate that onBindingCreated deferred while the prompt was showing.
			BIOMETRIC_SUCCESS -> recreateDelegate()
		}
	}
}
