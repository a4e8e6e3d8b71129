/*
 * Shows one vehicle's details within a reservation flow and sends the user on to the next screen.
 * newInstance packs the mode, ids, main screen and station into the arguments. onCreate unpacks
 * them before the lazily built ReservationViewModel first needs them, and onCreateView binds the
 * layout to that model. While resumed, the fragment subscribes to the model's signals on the main
 * thread: user-status results open the next reservation screen or an error dialog, errors go
 * through handleError, and vehicle data fills the remaining fuel or battery row. Error requests
 * that are still pending wait in processErrorResultRef until a dialog callback takes them.
 */
package app.reservation

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapters.ImageBindings
import analytics.ScreenId
import app.binding.DetailScreenBinding2
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.transition.ReservationDepartureTransition
import app.transition.ReservationModeTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.TransitionAction
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.storage.model.search.VehicleListRefine
import jp.co.melneren.toyotashare2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable
import java.util.concurrent.CancellationException
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 車両詳細画面
 * Fragment vehicle detail.
 *
 */
class VehicleDetailFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    /**
     * Read only after construction, so screenId, which is declared further down, is already set.
     */
    override val screenInfo: ScreenId
        get() = screenId

    /**
     * 予約モード
     * ReservationMode
     */
    private lateinit var reservationMode: ReservationMode

    /**
     * メイン画面
     */
    private lateinit var mainScreen: SealedSerializable

    /**
     * 予約内部ID
     */
    private var internalReservationId = 0L

    /**
     * 車両内部ID
     */
    private var internalVehicleId = 0L

    /**
     * ステーションID
     */
    var stationId: String? = null

    /**
     * 画面遷移するコマンドを実行しないフラグ
     */
    private var stayOnCancel = false

    /**
     * データバインディング
     */
    private val binding get() = checkNotNull(binding2)
    /**
     * Holds the binding only between onCreateView and onDestroyView; binding throws
     * IllegalStateException if it is read outside that span.
     */
    private var binding2: DetailScreenBinding2? = null

    /**
     * 予約ViewModel
     */
    private val viewModel: ReservationViewModel by viewModel {
        // Evaluated on the first access to viewModel, so that access must come after onCreate; an
        // earlier one would read the lateinit reservationMode and throw
        // UninitializedPropertyAccessException.
        parametersOf(reservationMode, internalVehicleId, internalReservationId)
    }

    /**
     * スクリーンID
     */
    private val screenId: ScreenId = ScreenId.VehicleDetail

    companion object {
        private const val BUNDLE_KEY_RESERVATION_MODE = "BUNDLE_KEY_RESERVATION_MODE"
        private const val BUNDLE_KEY_VIEW_MODEL_ID = "BUNDLE_KEY_VIEW_MODEL_ID"
        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"
        private const val BUNDLE_KEY_MAIN_SCREEN = "BUNDLE_KEY_MAIN_SCREEN"
        private const val BUNDLE_KEY_STATION_ID = "BUNDLE_KEY_STATION_ID"

        /**
         * Request codes for the two dialogs this fragment opens itself; the three dialog callbacks
         * return early for them instead of passing them on to error processing.
         */
        private const val DIALOG_LOGIN_STATUS_ERROR = 30701
        private const val DIALOG_FORBIDDEN_STATUS_ERROR = 30702

        /**
         * this Fragment's Instance.
         *
         * @param mode   予約モード
         * @param internalVehicleId 車両内部ID
         * @param internalReservationId 予約ID
         * @param mainScreen メイン画面
         * @param stationId ステーションID
         */
        @JvmStatic
        fun newInstance(
            mode: ReservationMode,
            internalVehicleId: Long,
            internalReservationId: Long,
            mainScreen: SealedSerializable,
            stationId: String?
        ): VehicleDetailFragment {
            val fragment = VehicleDetailFragment()
            val args = Bundle()
            args.putSerializable(BUNDLE_KEY_RESERVATION_MODE, mode)
            // The vehicle id is stored under BUNDLE_KEY_VIEW_MODEL_ID, and onCreate reads it back
            // into internalVehicleId.
            args.putLong(BUNDLE_KEY_VIEW_MODEL_ID, internalVehicleId)
            args.putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
            args.putSerializable(BUNDLE_KEY_MAIN_SCREEN, mainScreen)
            // A null stationId is stored as is; only the Register path for a non-Share service
            // mode requires it later.
            args.putString(BUNDLE_KEY_STATION_ID, stationId)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * ツールバー、戻るボタン、タイトルの設定
     */
    override fun createFragmentSetting(): FragmentSetting {
        val settingBuilder = FragmentSetting.Builder()
        settingBuilder.setToolbarEnabled(true)
        settingBuilder.setHomeAsUpEnabled(true)
        settingBuilder.setTitleResId(R.string.vehicle_detail)
        return settingBuilder.build()
    }

    /**
     * 残余量データ設定
     */
    private fun showRemainingData(vehicle: VehicleListRefine) {
        // Fuel takes priority over battery: fuelLevel 2 with chargeLevel 80 shows only the fuel
        // label, icon and time stamp. Any nonzero value, negative included, counts as present, and
        // when both are zero all three views are hidden.
        if (vehicle.fuelLevel != 0) {
            binding.text38.run {
                visibility = View.VISIBLE
                text = resources.getText(R.string.remaining_fuel_label)
            }
            binding.iconFirst.run {
                visibility = View.VISIBLE
                with(ImageBindings) { setFuelIcon(vehicle.fuelLevel) }
            }
            binding.text08.run {
                visibility = View.VISIBLE
                text = vehicle.chargeFuelTimeStamp
            }
        } else if (vehicle.chargeLevel != 0) {
            binding.text38.run {
                visibility = View.VISIBLE
                text = resources.getText(R.string.remaining_battery_item)
            }
            binding.iconFirst.run {
                visibility = View.VISIBLE
                with(ImageBindings) { setBatteryIcon(vehicle.chargeLevel) }
            }
            binding.text08.run {
                visibility = View.VISIBLE
                text = vehicle.chargeBatteryTimeStamp
            }
        } else {
            binding.text38.visibility = View.GONE
            binding.iconFirst.visibility = View.GONE
            binding.text08.visibility = View.GONE
        }
    }

    /**
     * Chooses BackTransition until priceSignal has set stayOnCancel, then Stay, and passes the
     * error with that choice to processViewModel.
     */
    private fun handleError(error: Throwable) {
        val transition = when(stayOnCancel){
            false -> TransitionAction.BackTransition
            else -> TransitionAction.Stay
        }
        val processerRequest = processViewModel.processError(this, ErrorInstruction(error, transition))

        // Only a pending request is kept, so that a later dialog button callback can pick it up
        // from processErrorResultRef.
        if (processerRequest.isPending) {
            processErrorResultRef.getAndSet(processerRequest)
        }
    }

    /**
     * Exposes viewModel to the base class; reading this list creates the view model if it has not
     * been created yet.
     */
    override val extensions: List<MainViewModelBase>
        get() = listOf(viewModel)

    /**
     * ダイアログpositiveボタン押下後処理
     */
    override fun onPositive(requestCode: Int, obj: Serializable?) {
        Logger.debug("dialog onPositive: $requestCode, $obj")
        // The fragment's own two dialogs need no follow-up. Every other code goes to processing
        // together with the stored request, and getAndSet(null) leaves the slot empty for the next
        // error.
        if (requestCode == DIALOG_LOGIN_STATUS_ERROR || requestCode == DIALOG_FORBIDDEN_STATUS_ERROR) return
        processViewModel.processErrorPositive(
            fragment = this,
            processErrorResult = processErrorResultRef.getAndSet(null),
            requestCode = requestCode,
            obj = obj
        )
    }

    /**
     * ダイアログ中立ボタン押下後処理
     */
    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        Logger.debug("dialog onNeutral: $requestCode, $obj")
        // Same filtering and hand-off as onPositive, for the neutral button.
        if (requestCode == DIALOG_LOGIN_STATUS_ERROR || requestCode == DIALOG_FORBIDDEN_STATUS_ERROR) return
        processViewModel.processErrorNeutral(
            fragment = this,
            processErrorResult = processErrorResultRef.getAndSet(null),
            requestCode = requestCode,
            obj = obj
        )
    }

    /**
     * ダイアログnegativeボタン押下後処理
     */
    override fun onNegative(requestCode: Int, obj: Serializable?) {
        Logger.debug("dialog onNegative: $requestCode, $obj")
        // Same filtering and hand-off as onPositive, for the negative button.
        if (requestCode == DIALOG_LOGIN_STATUS_ERROR || requestCode == DIALOG_FORBIDDEN_STATUS_ERROR) return
        processViewModel.processErrorNegative(
            fragment = this,
            processErrorResult = processErrorResultRef.getAndSet(null),
            requestCode = requestCode,
            obj = obj
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // Bundle.getSerializable with a class argument exists only from API 33; older versions
            // use the untyped call plus a cast.
            if (Build.VERSION.SDK_INT < 33) {
                reservationMode =
                    arguments.getSerializable(BUNDLE_KEY_RESERVATION_MODE) as ReservationMode
                mainScreen = arguments.getSerializable(BUNDLE_KEY_MAIN_SCREEN) as SealedSerializable
            } else {
                // The !! here and the casts above throw if a key is missing, so the fragment
                // expects arguments built by newInstance; without any arguments the lateinit
                // fields stay unset.
                reservationMode = arguments.getSerializable(
                    BUNDLE_KEY_RESERVATION_MODE,
                    ReservationMode::class.java
                )!!
                mainScreen = arguments.getSerializable(
                    BUNDLE_KEY_MAIN_SCREEN,
                    SealedSerializable::class.java
                )!!
            }
            // getLong yields 0 and getString yields null when a key is absent.
            internalVehicleId = arguments.getLong(BUNDLE_KEY_VIEW_MODEL_ID)
            internalReservationId = arguments.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
            stationId = arguments.getString(BUNDLE_KEY_STATION_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        this.binding2 =
            DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_detail, container, false)
        // Ties LiveData in the layout to the view's lifecycle rather than the fragment's, so
        // updates stop once the view is destroyed.
        this.binding.lifecycleOwner = viewLifecycleOwner
        this.binding.setModel(this.viewModel)
        // The OR adds strike-through while keeping the text's existing paint flags.
        binding.text11.paintFlags = binding.text11.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not retained; binding throws until the
        // next onCreateView.
        binding2 = null
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("internalVehicleId :: $internalVehicleId")
        Logger.debug("internalReservationId :: $internalReservationId")

        // Each subscription is added to resumeDisposables and observes on the main thread because
        // its handler touches views, dialogs or transitions. The onNavigationUp here is matched by
        // onNavigationDown in the usage, other-status, forbidden and user-status error handlers
        // below.
        resumeDisposables.add(viewModel.refreshSignal
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNavigationUp()
                viewModel.checkUserStatus()
            }
        )

        resumeDisposables.add(viewModel.usageSignal
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNavigationDown()
                // Register with Share opens the mode screen without a reservation id. Register
                // with any other service mode opens the departure screen and throws
                // IllegalStateException if stationId is null. Change passes internalReservationId,
                // and any other mode does nothing beyond onNavigationDown.
                when (reservationMode) {
                    ReservationMode.Register -> when (viewModel.serviceModeState.get()) {
                        ServiceMode.Share -> startTransitions(
                            listOf(
                                ReservationModeTransition(
                                    mode = reservationMode,
                                    internalVehicleId = internalVehicleId,
                                    changeOptionFlag = false,
                                    internalReservationId = null,
                                    mainScreen = mainScreen
                                )
                            )
                        )
                        else -> startTransitions(
                            listOf(
                                ReservationDepartureTransition(
                                    departureStationId = checkNotNull(stationId),
                                    internalReservationId = internalReservationId,
                                    vehicleId = internalVehicleId,
                                    reservationMode = reservationMode,
                                    mainScreen = mainScreen
                                )
                            )
                        )
                    }
                    ReservationMode.Change -> startTransitions(
                        listOf(
                            ReservationModeTransition(
                                mode = reservationMode,
                                internalVehicleId = internalVehicleId,
                                changeOptionFlag = false,
                                internalReservationId = internalReservationId,
                                mainScreen = mainScreen
                            )
                        )
                    )
                    else -> Unit
                }
            }
        )

        resumeDisposables.add(viewModel.otherStatusSignal
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNavigationDown()
                // Uses DIALOG_LOGIN_STATUS_ERROR, so the button callbacks ignore this dialog's
                // result.
                MessageDialogFragment.showErrorDialog(
                    fragmentRecipient = this@VehicleDetailFragment,
                    dialogCode = DIALOG_LOGIN_STATUS_ERROR,
                    error = Throwable("ユーザー未承認")
                )
            }
        )

        resumeDisposables.add(viewModel.forbiddenSignal
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onNavigationDown()
                // Uses DIALOG_FORBIDDEN_STATUS_ERROR, so the button callbacks also ignore this
                // dialog's result.
                MessageDialogFragment.showSmsAuthRequired(this@VehicleDetailFragment, DIALOG_FORBIDDEN_STATUS_ERROR)
            }
        )

        resumeDisposables.add(viewModel.initialCancellation
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t: CancellationException ->
                Logger.error("onCancelCommand subscribe")
                // Unlike the user-status handlers below, the two initial-load error handlers do
                // not call onNavigationDown.
                handleError(t)
            }
        )

        resumeDisposables.add(viewModel.initialError
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t: Throwable ->
                Logger.error("onErrorCommand subscribe")
                handleError(t)
            }
        )

        resumeDisposables.add(viewModel.userStatusCancellation
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t: CancellationException ->
                Logger.error("execUserStatusCancelCommand subscribe")
                handleError(t)
                onNavigationDown()
            }
        )

        resumeDisposables.add(viewModel.userStatusError
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t: Throwable ->
                Logger.error("execUserStatusErrorCommand subscribe")
                handleError(t)
                onNavigationDown()
            }
        )

        // This is the only assignment of stayOnCancel, and nothing in this class resets it, so the
        // flag holds for the life of this instance.
        resumeDisposables.add(viewModel.priceSignal
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // 以降のエラーでは画面遷移しない
                stayOnCancel = true
            }
        )

        resumeDisposables.add(viewModel.reloadSignal
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("onClickVehicleConditionLinkRxCommand")
                // A null vehicleOptionUrl opens nothing.
                viewModel.vehicleOptionUrl?.let { openUriString(it) }
            }
        )

        // Each emitted vehicle overwrites what the previous call to showRemainingData set.
        resumeDisposables.add(viewModel.vehicleListSignal
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t: VehicleListRefine ->
                showRemainingData(t)
            }
        )
    }
}
