/*
 * Shows the detail of one return station for a reservation that is being registered or changed,
 * and reacts to events from ReturnStationViewModel. Its settings come from the arguments bundle
 * written by newInstance and are read lazily. Each onResume subscribes to the view model's streams
 * and then asks the view model to load the station. A dismiss event either starts a transition
 * (Register) or opens a confirmation dialog (Change), whose positive answer calls
 * changeReturnStation. Errors go to processViewModel, and any pending result is kept in
 * processErrorResultRef until a dialog callback with an unknown request code takes it.
 */
package app.reservation2

import analytics.ScreenId
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsReporter
import app.binding.ReservationDetailBinding9
import app.datetime.MessageDialogFragment
import app.logging.Logger
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.ReservationModeTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.TransitionAction
import app.ui.VeldeVexScreen
import java.io.Serializable
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.toyotashare2.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import io.reactivex.android.schedulers.AndroidSchedulers

class ReturnStationDetailFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    companion object Factory {
        @JvmStatic
        fun newInstance(
            reservationMode: ReservationMode,
            internalReservationId: Long,
            vehicleId: Long,
            mainScreen: SealedSerializable
        ): ReturnStationDetailFragment {

            // The four bundle keys written here must match those read by the lazy properties
            // below, or the first read of a property throws IllegalArgumentException.
            return ReturnStationDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("BUNDLE_KEY_RESERVATION_MODE", reservationMode)
                    putLong("BUNDLE_KEY_RESERVATION_ID", internalReservationId)
                    putLong("BUNDLE_KEY_VEHICLE_ID", vehicleId)
                    putSerializable("BUNDLE_KEY_MAIN_SCREEN", mainScreen)
                }
            }
        }
    }

    private val koinService: AnalyticsReporter by inject()

    override val screenInfo: ScreenId = ScreenId.ReturnStationDetail

    /**
     * Below API 33 (TIRAMISU) the untyped getSerializable is used with a safe cast, and from 33 on
     * the typed overload is used. A null result on either path, or a null bundle, throws.
     */
    private val mainScreen: SealedSerializable by lazy {
        arguments?.let {
            val main = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                it.getSerializable("BUNDLE_KEY_MAIN_SCREEN") as? SealedSerializable
            else {
                it.getSerializable("BUNDLE_KEY_MAIN_SCREEN", SealedSerializable::class.java)
            }

            if (main != null) {
                main
            } else {
                throw IllegalArgumentException("failed to get MainScreen")
            }
        } ?: throw IllegalArgumentException("failed to get MainScreen")

    }

    private val reservationMode: ReservationMode by lazy {
        arguments?.let {
            val reservationMode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                it.getSerializable("BUNDLE_KEY_RESERVATION_MODE") as? ReservationMode
            else {
                it.getSerializable("BUNDLE_KEY_RESERVATION_MODE", ReservationMode::class.java)
            }

            if (reservationMode != null) {
                reservationMode
            } else {
                throw IllegalArgumentException("failed to get ReservationMode")
            }
        } ?: throw IllegalArgumentException("failed to get ReservationMode")
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so this throws only when the whole arguments
     * bundle is null, not when the key alone is absent.
     */
    private val vehicleId: Long by lazy {
        arguments?.getLong("BUNDLE_KEY_VEHICLE_ID")
            ?: throw IllegalArgumentException("no setting internal vehicle id")

    }

    private val reservationId: Long by lazy {
        arguments?.getLong("BUNDLE_KEY_RESERVATION_ID")
            ?: throw IllegalArgumentException("no setting internal reservation id")

    }

    /**
     * Creating the view model reads reservationMode and reservationId, so a bad arguments bundle
     * fails here on first use.
     */
    private val viewModel: ReturnStationViewModel by viewModel<ReturnStationViewModel> {
        parametersOf(
            reservationMode,
            reservationId
        )
    }

    override fun createFragmentSetting(): FragmentSetting =
        FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(true)
            setTitleResId(R.string.title_return_station_detail)
        }.build()

    /**
     * Hands the view model to BaseScreenFragment as its only extension.
     */
    override val extensions: List<MainViewModelBase> get() {
        return listOf(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<ReservationDetailBinding9>(
            inflater,
            R.layout.fragment_return_station_detail,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setDetailViewModel(viewModel)
        // The binding flag is true only for ReservationMode.Change.
        binding.setFlag(reservationMode == ReservationMode.Change)
        return binding.root
    }

    override fun onResume() {
        Logger.debug("vehicleId $vehicleId")
        // The navigation state is raised before loading starts; the loading stream and the error
        // and finish handlers lower it again.
        onNavigationUp()
        // The handlers are subscribed before loadStationInfo so that they are in place for any
        // event that load emits.
        observeViewModel()
        viewModel.loadStationInfo()
        super.onResume()
    }

    private fun handleError(e: Throwable) {
        // The exception is recorded only when this screen was opened from a VeldeVexScreen.
        if(mainScreen is VeldeVexScreen) {
            // The exception is recorded under the ReturnStationSelect title rather than this
            // screen's own ScreenId, tagged with the reservation id.
            koinService.recordException(
                screen = ScreenId.ReturnStationSelect.title,
                exception = e,
                reservationId = reservationId
            )
        }
        // TransitionAction.Stay keeps the user on this screen. A pending result replaces any
        // earlier one and is consumed later by the else branches of the dialog callbacks.
        val pending = processViewModel.processError(
            this@ReturnStationDetailFragment,
            ErrorInstruction(e, TransitionAction.Stay)
        )
        if (pending.isPending) {
            processErrorResultRef.getAndSet(pending)
        }
    }

    private fun observeViewModel() {
        viewModel.arrivalStationEvent.subscribe {
            // When openGeo returns false, the map-app error dialog opens with request code 31111,
            // and every callback for that code does nothing.
            if (!openGeo(it.lat, it.lon, it.stationName)) {
                Logger.error("外部マップアプリ呼び出しエラー発生")
                MessageDialogFragment.showMapAppError(this@ReturnStationDetailFragment, 31111)
            }
        }.also { resumeDisposables.add(it) }

        viewModel.dismissEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Logger.debug("onDecideReturnStation $reservationMode")
            // In Register mode the mode, vehicle and main screen are passed on directly. In Change
            // mode the user is asked to confirm first, and changeReturnStation runs only from
            // onPositive with 31112. Any other mode ignores the event.
            when (reservationMode) {
                ReservationMode.Register -> {
                    startTransitions(listOf(
                        ReservationModeTransition(reservationMode, vehicleId, false, mainScreen)
                    ))
                }

                ReservationMode.Change -> {
                    MessageDialogFragment.showConfirmDialog(this@ReturnStationDetailFragment, 31112)
                }
                else -> {

                }
            }
        }.also { resumeDisposables.add(it) }

        viewModel.finishEvent.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Lowers the navigation state before the back transition to BackPoint.First.
            onNavigationDown()
            startTransitions(listOf(BackTransition(BackPoint.First)))
        }.also { resumeDisposables.add(it) }

        // A cancel and an error are handled the same way: the error is recorded or routed by
        // handleError, and then the navigation state is lowered.
        viewModel.cancelEvent.observeOn(AndroidSchedulers.mainThread()).subscribe { e ->
            Logger.warn("onCancelCommand subscribe")
            handleError(e)
            onNavigationDown()
        }.also { resumeDisposables.add(it) }

        viewModel.errorEvent.observeOn(AndroidSchedulers.mainThread()).subscribe { e ->
            Logger.warn("onErrorCommand subscribe")
            handleError(e)
            onNavigationDown()
        }.also { resumeDisposables.add(it) }

        // true raises the navigation state and false lowers it, so the state follows the view
        // model's loading flag.
        viewModel.loading.observeOn(AndroidSchedulers.mainThread()).subscribe { showing ->
            Logger.debug("showing $showing")
            if (showing) {
                onNavigationUp()
            } else {
                onNavigationDown()
            }
        }.also { resumeDisposables.add(it) }
    }

    // 31111: map app launch error dialog, 31112: return station change confirmation dialog
    override fun onPositive(requestCode: Int, data: Serializable?) {
        // Only the confirmation of 31112 changes the return station. Any other code is forwarded
        // together with the pending error result, which getAndSet(null) takes and clears so it is
        // used once.
        when (requestCode) {
            31111 -> {
            }
            31112 -> {
                viewModel.changeReturnStation()
            }
            else -> processViewModel.processErrorPositive(
                this,
                processErrorResultRef.getAndSet(null),
                requestCode,
                data
            )
        }
    }

    override fun onNeutral(requestCode: Int, data: Serializable?) {
        // A neutral answer to either of this screen's own dialogs has no effect. Only error
        // dialogs are forwarded, with the pending result cleared.
        when (requestCode) {
            31111 -> {
            }
            31112 -> {
            }
            else -> processViewModel.processErrorNeutral(
                this,
                processErrorResultRef.getAndSet(null),
                requestCode,
                data
            )
        }
    }

    override fun onNegative(requestCode: Int, data: Serializable?) {
        // Declining the 31112 confirmation leaves the return station unchanged. Other codes
        // forward the pending error result in the same way as onPositive.
        when (requestCode) {
            31111 -> {}
            31112 -> {
            }
            else -> processViewModel.processErrorNegative(
                this,
                processErrorResultRef.getAndSet(null),
                requestCode,
                data
            )
        }
    }

}
