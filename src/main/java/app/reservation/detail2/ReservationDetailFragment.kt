/*
 * Shows one reservation's details on a data-bound layout whose view model is built from the
 * reservation id in the fragment arguments. On each resume it subscribes on the main thread to the
 * view model's event streams and turns each event into a dialog, a screen transition, a map or
 * link launch, or error handling. Dialog answers come back through onPositive, onNegative and
 * onNeutral keyed by request code. Known codes call back into the view model; other codes go to
 * processViewModel along with the pending result that handleError stored. Calls to onNavigationUp
 * before async work are matched by onNavigationDown in the handler of the resulting event.
 */
package app.reservation.detail2

import app.adapters.ImageBindings.setBatteryIcon
import app.adapters.ImageBindings.setFuelIcon
import analytics.ScreenId
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.api.central.ApiException
import app.binding.VehicleStatusBinding
import app.datetime.MessageDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.mobility.service.api.central.model.ResponseMessageResultType
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle
import jp.co.melneren.toyotashare2.R
import app.logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.TransitionAction
import app.ui.VeldeVexScreen
import app.transition.OnewayReservationTransition
import app.transition.ReservationDetailTransition
import app.transition.ReservationListTransition
import app.transition.ReservationMainTransition
import app.transition.ReservationOptionTransition
import app.transition.ServiceCalendarTransition
import java.io.Serializable

class ReservationDetailFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: VehicleStatusBinding? = null
    private val binding get() = _binding!!
    private val screen = ScreenId.ReservationDetail
    private var internalReservationId = 0L
    /**
     * The lambda runs when the view model is first created, so internalReservationId must already
     * be set in onCreate before any access; otherwise the view model gets id 0.
     */
    private val viewModel: ReservationDetailViewModel by viewModel { parametersOf(internalReservationId) }
    private val mainScreen by lazy {
        // Throws when there are no arguments or the stored value is not a SealedSerializable. Both
        // branches cast safely, so a wrong type becomes null and reaches the throw.
        arguments?.let { argument ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                argument.getSerializable(ARG_MAIN_SCREEN) as? SealedSerializable
            } else {
                // The typed overload exists from API 33 (TIRAMISU); older releases use the
                // deprecated untyped call with a safe cast.
                argument.getSerializable(ARG_MAIN_SCREEN, SealedSerializable::class.java)
            }
        }
            ?: throw IllegalArgumentException("failed to get MainScreen")
    }
    private val beforeSplash by lazy {
        // False when the fragment has no arguments or the key is absent.
        arguments?.getBoolean(ARG_BEFORE_SPLASH) ?: false
    }
    /**
     * Once the reservation has loaded, later errors keep this screen open (Stay) instead of
     * going back.
     */
    private var stayOnFailure = false

    companion object {
        private const val ARG_RESERVATION = "INTERNAL_RESERVATION"
        private const val ARG_MAIN_SCREEN = "MAIN_SCREEN"
        private const val ARG_BEFORE_SPLASH = "KEY_BEFORE_SPLASH"
        private const val BUNDLE_KEY_ACCORDION_OPEN = "BUNDLE_KEY_ACCORDION_OPEN"
        /**
         * Packs the three values under the ARG_ keys that onCreate and the lazy properties read
         * back.
         */
        @JvmStatic
        fun newInstance(
            internalReservationId: Long,
            mainScreen: SealedSerializable,
            beforeSplash: Boolean,
        ): ReservationDetailFragment {
            return ReservationDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_RESERVATION, internalReservationId)
                    putSerializable(ARG_MAIN_SCREEN, mainScreen)
                    // Stored as a boxed Boolean; beforeSplash reads it back with getBoolean under
                    // the same key.
                    putSerializable(ARG_BEFORE_SPLASH, beforeSplash)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // getLong yields 0 when the key is missing.
            internalReservationId = getLong(ARG_RESERVATION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_detail, container, false)
        // Uses the view lifecycle so bindings stop updating once the view is destroyed, even
        // though the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Paired with an onNavigationDown in whichever event handler the load below ends in.
        onNavigationUp()

        viewModel.loadOnSplash(beforeSplash) // スプラッシュから遷移した場合の処理

        // Every subscription here is made again on each resume, so each is added to
        // resumeDisposables rather than kept in a field.
        viewModel.reservationIdEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onClickChangeReservationRxCommand subscribe")
            onNavigationDown()
            startTransitions(listOf(ReservationMainTransition(it, mainScreen)))
        }.let { resumeDisposables.add(it) }

        viewModel.refreshEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onClickCancelReservationRxCommand subscribe")

            onNavigationDown()
            // A positive answer to dialog 40201 calls cancelReservation; a negative one only calls
            // onNavigationDown.
            MessageDialogFragment.showCancelConfirm(this, 40201)
        }.let { resumeDisposables.add(it) }

        viewModel.finishedEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onClickLendingCertificateRxCommand subscribe")

            onNavigationDown()
            startTransitions(listOf(ReservationDetailTransition(internalReservationId)))
        }.let { resumeDisposables.add(it) }

        viewModel.optionSelectEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onClickMapForStationRxCommand $it")
            // Any Throwable from launching the external map app is caught, so a missing map app
            // shows dialog 40203 instead of crashing.
            try {
                openGeo(it.latitude, it.longitude, it.stationName)
            } catch (e: Throwable) {
                Logger.error(e, "外部マップアプリ呼び出しエラー発生")
                MessageDialogFragment.showMapAppError(this, 40203)
            }

        }.let { resumeDisposables.add(it) }

        viewModel.detailLoadedEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onClickDepartureStation")
            // For isDrabeBex reservations the departure station is re-emitted on
            // optionSelectEvent, which opens it in the map app. Other reservations reload the
            // detail instead.
            if (viewModel.reservationInfoRx.get().isDrabeBex) {
                viewModel.optionSelectEvent.onNext(viewModel.departureStationRx.get())
            } else {
                onNavigationUp()
                viewModel.loadReservationDetail()
            }
        }.let { resumeDisposables.add(it) }
        viewModel.arrivalClickEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onClickArrivalStation")
            // Same split as the departure handler, but with the arrival station and a price load.
            if (viewModel.reservationInfoRx.get().isDrabeBex) {
                viewModel.optionSelectEvent.onNext(viewModel.arrivalStationRx.get())
            } else {
                onNavigationUp()
                viewModel.loadReservationPrice()
            }
        }.let { resumeDisposables.add(it) }
        viewModel.noOptionEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onClickVehicleModelInformationRxCommand")
            // Dialog 40204's positive answer opens vehicleModelUrl.
            MessageDialogFragment.showVehicleInfoConfirm(this, 40204)
        }.let { resumeDisposables.add(it) }
        viewModel.vehicleConditionLinkEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onClickVehicleConditionLinkRxCommand")
            // Does nothing when termsUrl is null.
            viewModel.termsUrl?.let { url ->
                openUriString(url)
            }
        }.let { resumeDisposables.add(it) }

        viewModel.changedVehicleEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            bindRemainingData(it)
        }.let { resumeDisposables.add(it) }

        viewModel.cancelledSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("reservationApiSuccessCommand subscribe")
            // Set before refreshing, so any error raised by the refresh below already uses
            // TransitionAction.Stay.
            stayOnFailure = true
            viewModel.refreshReservationInfo()
            onNavigationDown()
        }.let { resumeDisposables.add(it) }

        viewModel.errorEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("reservationApiErrorCommand subscribe")
            handleError(it)
            onNavigationDown()
        }.let { resumeDisposables.add(it) }

        viewModel.cancelledEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("reservationApiCancelCommand subscribe")
            handleError(it)
            onNavigationDown()
        }.let { resumeDisposables.add(it) }

        viewModel.errorHandlerEvent.observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            Logger.log("onResultCancelReservation subscribe")

            // A non-null value means the cancel call failed, and the method then returns before
            // navigation. Only a null value leads on, to the cancel-complete screen.
            result.toNullable()?.let { error ->
                when (error) {
                    is ApiException -> {
                        // An ApiException whose result type is not Error goes to handleError and
                        // does not navigate.
                        if (error.response.resultType == ResponseMessageResultType.Error) {
                            when (error.response.messageCode) {
                                // This message code asks whether to go on past the period; a
                                // positive answer reaches norbeTo through request 40202.
                                2124031 -> {
                                    Logger.log("showMessageConfirmOverPeriod")
                                    MessageDialogFragment.showOverPeriodConfirm(this, 40202, error)
                                }
                                else -> handleError(error)
                            }
                        } else {
                            handleError(error)
                        }
                    }
                    else -> handleError(error)
                }

                // Every error path ends here and returns, so navigation below runs only for a null
                // result.
                onNavigationDown()
                return@subscribe
            }

            navigateToVeldeVex()
            onNavigationDown()
        }.let { resumeDisposables.add(it) }

        viewModel.finishUseEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onResultFinishUseSuccess subscribe")
            // Unlike the cancel path above, the navigation state is lowered before the transition
            // is started.
            onNavigationDown()

            navigateToVeldeVex()
        }.let { resumeDisposables.add(it) }

        viewModel.finishErrorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onResultFinishUseFailed subscribe")
            handleError(it)
            onNavigationDown()
        }.let { resumeDisposables.add(it) }

        viewModel.loadErrorEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onErrorCommand subscribe")
            handleError(it)
            onNavigationDown()
        }.let { resumeDisposables.add(it) }

        viewModel.cancelSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            onNavigationDown()
            // Only onPositive has a case for 402111; negative and neutral answers to this dialog
            // fall to the else branches and go to processViewModel.
            MessageDialogFragment.showFinishConfirm(this, 402111)
        }.let { resumeDisposables.add(it) }

        viewModel.approveDriverListEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("onApproveDriverListCommand")
            // No onNavigationDown here, since no onNavigationUp precedes this event.
            startTransitions(
                listOf(
                    ReservationOptionTransition(
                        internalReservationId,
                        ScreenId.ReservationDetail
                    )
                )
            )
        }.let { resumeDisposables.add(it) }

        viewModel.priceEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.log("transition station info")
            onNavigationDown()
            // The event value is the station info, whose stationId starts a new registration. The
            // reservation's onewayFlag sets the service mode.
            startTransitions(
                listOf(
                    ReservationListTransition(
                        ReservationMode.Register,
                        it.stationId,
                        ReservationListTransition.ReservationOrigin.ReservationDetail,
                        serviceModeFlag = viewModel.reservationInfoRx.get().onewayFlag,
                        stationInfo = it
                    )
                )
            )
        }.let { resumeDisposables.add(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // アコーディオンの現在の状態を保持
        val accordionMenuOpenFlag = viewModel.accordionMenuOpenFlag.get()
        outState.putBoolean(BUNDLE_KEY_ACCORDION_OPEN, accordionMenuOpenFlag)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // アコーディオンの前の状態を復元
        savedInstanceState?.let {
            // Runs only when state was saved; a missing key restores false, leaving the accordion
            // closed.
            viewModel.accordionMenuOpenFlag.set(it.getBoolean(BUNDLE_KEY_ACCORDION_OPEN))
        }
    }

    /**
     * Recomputed on each access but always holds this screen's single view model.
     */
    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

    override fun onPositive(requestCode: Int, serializable: Serializable?) {
        Logger.log("dialog onPositive: $requestCode, $serializable")
        when (requestCode) {
            402111 -> {
                // Any answer other than 40201 to 40204 that needs no view model call is handled by
                // code here; 402111 leaves for the service calendar.
                enterTransitions(listOf(ServiceCalendarTransition()))
            }
            40201 -> {
                // Raised before the cancel call; the handlers of errorHandlerEvent lower it when
                // the result arrives.
                viewModel.cancelReservation()
                onNavigationUp()
            }
            40202 -> {
                // Reached only from the over-period dialog, which carries the ApiException as its
                // Serializable.
                viewModel.norbeTo()
                onNavigationUp()
            }
            // The map-error dialog needs no action on a positive answer.
            40203 -> {
            }
            40204 -> {
                openUriString(viewModel.vehicleModelUrl)
            }
            else -> {
                // Before the splash, unknown dialog codes leave through onBackPressed, which goes
                // to the service calendar, instead of going to processViewModel.
                if (beforeSplash) {
                    onBackPressed()
                } else {
                    // getAndSet(null) hands over the stored error result and clears it, so each
                    // pending result is consumed by exactly one dialog answer.
                    processViewModel.processErrorPositive(
                        this,
                        processErrorResultRef.getAndSet(null),
                        requestCode,
                        serializable
                    )
                }
            }
        }
    }

    override fun onNegative(requestCode: Int, serializable: Serializable?) {
        Logger.log("dialog onNegative: $requestCode, $serializable")
        when (requestCode) {
            40201 -> {
                // A declined dialog only lowers the navigation state raised when the dialog was
                // triggered.
                onNavigationDown()
            }
            40202 -> {
                onNavigationDown()
            }
            40203 -> {
                onNavigationDown()
            }
            40204 -> {
                onNavigationDown()
            }
            else -> {
                // Same hand-over as in onPositive, taking and clearing the pending result.
                processViewModel.processErrorNegative(
                    this,
                    processErrorResultRef.getAndSet(null),
                    requestCode,
                    serializable
                )
            }
        }
    }

    override fun onNeutral(requestCode: Int, serializable: Serializable?) {
        Logger.log("dialog onNeutral: $requestCode, $serializable")
        when (requestCode) {
            // Neutral answers to the screen's own dialogs are ignored.
            40201 -> {
            }
            40202 -> {
            }
            40203 -> {
            }
            40204 -> {
            }
            else -> {
                // Forwards with the pending result, taken and cleared as in the other callbacks.
                processViewModel.processErrorNeutral(
                    this,
                    processErrorResultRef.getAndSet(null),
                    requestCode,
                    serializable
                )
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true tells the caller the back press was handled, so the default back
        // behaviour is skipped.
        if (beforeSplash) {
            enterTransitions(listOf(ServiceCalendarTransition()))
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Fuel wins when both levels are set. With fuelLevel 3 and chargeLevel 80, the fuel label,
     * fuel icon and fuel timestamp are shown. Any non-zero value counts, negative ones too. With
     * both levels at 0, all three views are hidden.
     */
    private fun bindRemainingData(vehicle: ReservationVehicle) {
        when {
            // The same three views are reused for fuel or battery, with only the label, icon and
            // timestamp source changed.
            vehicle.fuelLevel != 0 -> {
                binding.pointText.apply {
                    visibility = View.VISIBLE
                    text = resources.getText(R.string.remaining_fuel_label)
                }
                binding.carImage.apply {
                    visibility = View.VISIBLE
                    setFuelIcon(vehicle.fuelLevel)
                }
                binding.insuranceLabelText.apply {
                    visibility = View.VISIBLE
                    text = vehicle.chargeFuelTimeStamp
                }
            }
            vehicle.chargeLevel != 0 -> {
                binding.pointText.apply {
                    visibility = View.VISIBLE
                    text = resources.getText(R.string.remaining_battery_item)
                }
                binding.carImage.apply {
                    visibility = View.VISIBLE
                    setBatteryIcon(vehicle.chargeLevel)
                }
                binding.insuranceLabelText.apply {
                    visibility = View.VISIBLE
                    text = vehicle.chargeBatteryTimeStamp
                }
            }
            else -> {
                binding.pointText.visibility = View.GONE
                binding.carImage.visibility = View.GONE
                binding.insuranceLabelText.visibility = View.GONE
            }
        }
    }

    private fun navigateToVeldeVex() {
        // Taken once, so the smart cast to VeldeVexScreen below stays valid.
        val currentScreen = mainScreen

        // run makes externalReservationId resolve against the current reservation info. The last
        // argument is true only when the service mode is OneWay.
        viewModel.reservationInfoRx.get().run {
            OnewayReservationTransition(
                internalReservationId,
                externalReservationId,
                mainScreen,
                viewModel.serviceModeRx.get() == ServiceMode.OneWay
            )
        }.let {
            // 利用中画面から来た同じ予約なら、その画面へ戻る
            if (currentScreen is VeldeVexScreen &&
                currentScreen.internalReservationId == viewModel.reservationInfoRx.get().internalReservationId
            ) {
                // enterTransitions is used for the matching in-use screen and prepareTransitions
                // otherwise, so the two kinds of navigation depend on this check.
                enterTransitions(listOf(it))
            } else {
                prepareTransitions(listOf(it))
            }
        }
    }

    /**
     * Errors from the cancel, finish-use and load paths all pass through here. They stay on screen
     * once stayOnFailure is set, and go back otherwise.
     */
    private fun handleError(error: Throwable) {
        val result = processViewModel.processError(
            this,
            ErrorInstruction(error, transitionAction = if (stayOnFailure) TransitionAction.Stay else TransitionAction.BackTransition)
        )
        // A pending result replaces any earlier stored one and waits for the dialog callbacks'
        // else branches to consume it.
        if (result.isPending) {
            processErrorResultRef.getAndSet(result)
        }
    }

    override val screenInfo: ScreenId
        get() = screen

    /**
     * Turns on the toolbar with an up arrow and the reservation detail title.
     */
    override fun createFragmentSetting(): FragmentSetting = FragmentSetting.Builder().apply {
        setToolbarEnabled(true)
        setHomeAsUpEnabled(true)
        setTitleResId(R.string.reservation_detail)
    }.build()
}
