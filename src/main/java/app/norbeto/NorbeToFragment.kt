/*
 * Shows the finished-reservation button panel for one reservation and turns the view model's
 * events into screen transitions, a phone call or an error dialog. The companion's create puts
 * every input into the arguments Bundle. The reservation number, internal id and MainScreen are
 * read lazily from it, and the three display strings are copied into fields in onCreate. Those
 * fields go to ReservationDetailViewModel when Koin first builds it. onResume subscribes to each
 * event stream and adds each subscription to resumeDisposables. When an error dialog is pending,
 * its result waits in processErrorResultRef until one of the dialog callbacks takes it.
 */
package app.norbeto

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenId
import analytics.SearchParameter
import androidx.databinding.DataBindingUtil
import app.binding.ButtonPanelBinding
import app.datetime.MessageDialogFragment
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.MainScreenTopTransition
import app.transition.ReservationOptionTransition
import app.transition.ServiceCalendarTransition
import app.ui.BaseScreenFragment
import app.ui.BaseViewModel
import app.ui.DummyScreen
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainScreen
import app.ui.TransitionAction
import app.ui.VeldeVexScreen
import app.data.PendingRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.toyotashare2.R
import app.logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NorbeToFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    override val screenInfo = ScreenId.NorbeTo

    /**
     * getString returns null for an absent key, so a missing number or missing arguments throws on
     * first access.
     */
    private val reservationNumber by lazy {
        arguments?.getString(PARAM_RESERVATION_NUMBER) ?: throw IllegalArgumentException("failed to get reservation number")
    }

    /**
     * Bundle.getLong returns 0 for an absent key, so the exception is raised only when arguments
     * itself is null.
     */
    private val internalReservationId by lazy {
        arguments?.getLong(PARAM_INTERNAL_RESERVATION_ID) ?: throw IllegalArgumentException("failed no such internal reservation id")
    }

    /**
     * API 33 and later use the typed getSerializable. Older versions cast with as?, so a value of
     * another type becomes null and throws just like an absent one.
     */
    private val mainScreen: MainScreen by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                PARAM_MAIN_SCREEN,
                MainScreen::class.java
            )
        } else {
            arguments?.getSerializable(PARAM_MAIN_SCREEN) as? MainScreen
        }
            ?: throw IllegalArgumentException("failed to get MainScreen")
    }
    /**
     * The three strings start empty and are filled in onCreate. The view model's factory reads
     * them only when the view model is first created, so later changes to them do not reach it.
     */
    private var vehicleUrl: String = ""

    private var startEndDateTime: String = ""

    private var vehicleName: String = ""

    private var _binding: ButtonPanelBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: ButtonPanelBinding
        get() = _binding!!

    private val viewModel by viewModel<ReservationDetailViewModel> {
        parametersOf(mainScreen, vehicleUrl, startEndDateTime, vehicleName)
    }

    override fun onBackPressed() = true

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder()
            .setToolbarEnabled(true)
            .setHomeAsUpEnabled(false)
            .setTitleResId(R.string.finish_reservation)
            .build()
    }

    override val extensions: List<BaseViewModel> get() {
        return listOf(viewModel)
    }

    /**
     * getAndSet(null) hands the stored error result to the handler and clears it, so a second
     * callback receives null. onNeutral and onNegative follow the same pattern.
     */
    override fun onPositive(requestCode: Int, resultData: Serializable?) {
        processViewModel.processErrorPositive(
            this,
            processErrorResultRef.getAndSet(null),
            requestCode,
            resultData
        )
    }

    override fun onNeutral(requestCode: Int, resultData: Serializable?) {
        processViewModel.processErrorNeutral(
            this,
            processErrorResultRef.getAndSet(null),
            requestCode,
            resultData
        )
    }

    override fun onNegative(requestCode: Int, resultData: Serializable?) {
        processViewModel.processErrorNegative(
            this,
            processErrorResultRef.getAndSet(null),
            requestCode,
            resultData
        )
    }

    companion object Companion {
        private const val PARAM_RESERVATION_NUMBER = "PARAM_RESERVATION_NUMBER"
        private const val PARAM_INTERNAL_RESERVATION_ID = "PARAM_INTERNAL_RESERVATION_ID"
        private const val PARAM_MAIN_SCREEN = "PARAM_MAIN_SCREEN"
        private const val PARAM_VEHICLE_URL = "PARAM_VEHICLE_URL"
        private const val PARAM_START_END_DATETIME = "PARAM_START_END_DATETIME"
        private const val PARAM_VEHICLE_NAME = "PARAM_VEHICLE_NAME"

        /**
         * Stores all six inputs under the PARAM_ keys; startEndReservationDateTime is kept under
         * PARAM_START_END_DATETIME.
         */
        @JvmStatic
        fun create(
            externalReservationId: String,
            internalReservationId: Long,
            mainScreen: MainScreen,
            vehicleUrl: String,
            startEndReservationDateTime: String,
            vehicleName: String,
        ): NorbeToFragment = NorbeToFragment().apply {
            arguments = Bundle().apply {
                putString(PARAM_RESERVATION_NUMBER, externalReservationId)
                putSerializable(PARAM_MAIN_SCREEN, mainScreen)
                putLong(PARAM_INTERNAL_RESERVATION_ID, internalReservationId)
                putString(PARAM_VEHICLE_URL, vehicleUrl)
                putString(PARAM_START_END_DATETIME, startEndReservationDateTime)
                putString(PARAM_VEHICLE_NAME, vehicleName)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The empty-string default keeps each field non-null when a key is absent.
        arguments?.let { bundle ->
            vehicleUrl = bundle.getString(PARAM_VEHICLE_URL, "")
            startEndDateTime = bundle.getString(PARAM_START_END_DATETIME, "")
            vehicleName = bundle.getString(PARAM_VEHICLE_NAME, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_finish_reservation,
            container,
            false
        )
        // Binding to the view lifecycle lets observable values refresh the layout only while this
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setItem(viewModel)
        // The title shows the external reservation number, not the internal id.
        binding.setTitle(reservationNumber)
        // The layout's selected state is true only when opened from a VeldeVexScreen.
        binding.setSelected(mainScreen is VeldeVexScreen)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Opened from a DummyScreen with no reservation loaded yet: shows the progress and loads
        // the reservation by its internal id.
        if (mainScreen is DummyScreen &&
            viewModel.reservationState.get() == Reservation.empty()
        ) {
            onNavigationUp()

            viewModel.loadReservation(internalReservationId)
        }

        // This subscription and every one below is made again on each resume and collected in
        // resumeDisposables. backEvent is the only stream here with an error handler, which logs
        // the failure.
        viewModel.backEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.debug("onClickCallCenterRxCommand")
                // コールセンター連絡
                dialPhone(viewModel.callCenterPhoneNumber)
            }, { Logger.error(it) }).let { resumeDisposables.add(it) }

        // closeEvent and refreshEvent both enter the same ServiceCalendarTransition.
        viewModel.closeEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("onClickTopClassRxCommand")
                enterTransitions(
                    listOf(
                        ServiceCalendarTransition()
                    )
                )
            }.let { resumeDisposables.add(it) }

        viewModel.callEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("onClickReservationListClassRxCommand")
                // The two transitions run in list order: back to the first back point, then to the
                // top of the MainScreen this fragment was created with.
                startTransitions(
                    listOf(
                        BackTransition(BackPoint.First),
                        MainScreenTopTransition(mainScreen),
                    )
                )
            }.let { resumeDisposables.add(it) }

        viewModel.dismissEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("onApproveDriverListCommand reservationId:$internalReservationId")
                // The internal id selects the reservation, and ScreenId.NorbeTo tells the next
                // screen where it was opened from.
                startTransitions(
                    listOf(
                        ReservationOptionTransition(internalReservationId,
                            ScreenId.NorbeTo)
                    )
                )
            }.let { resumeDisposables.add(it) }

        viewModel.refreshEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("onClickVeldeVexCommand")
                enterTransitions(
                    listOf(
                        ServiceCalendarTransition()
                    )
                )
            }.let { resumeDisposables.add(it) }

        viewModel.retryEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("onClickCloseCommand")
                // Returns only to the first back point, with no MainScreen transition after it.
                startTransitions(
                    listOf(
                        BackTransition(BackPoint.First)
                    )
                )
            }.let { resumeDisposables.add(it) }

        viewModel.completeEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("onSuccess")
                // Closes the navigation state that onNavigationUp opened in onResume.
                onNavigationDown()
            }.let { resumeDisposables.add(it) }

        // cancelEvent and errorEvent are handled the same way: the navigation state is closed
        // first, then the cause is shown with showError.
        viewModel.cancelEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe { cause ->
                Logger.error(cause, "onCancel")

                onNavigationDown()
                showError(cause)
            }.let { resumeDisposables.add(it) }

        viewModel.errorEvent.observeOn(AndroidSchedulers.mainThread())
            .subscribe { cause ->
                Logger.error(cause, "onError")

                onNavigationDown()
                showError(cause)
            }.let { resumeDisposables.add(it) }
    }

    /**
     * Saves the display strings under the same keys that create uses for the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PARAM_VEHICLE_URL, vehicleUrl)
        outState.putString(PARAM_VEHICLE_NAME, vehicleName)
        outState.putString(PARAM_START_END_DATETIME, startEndDateTime)
    }

    /**
     * This runs after onCreate, so saved values replace the ones copied from the arguments. Any
     * key missing from the saved state becomes an empty string.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            vehicleUrl = getString(PARAM_VEHICLE_URL, "")
            vehicleName = getString(PARAM_VEHICLE_NAME, "")
            startEndDateTime = getString(PARAM_START_END_DATETIME, "")
        }
    }

    /**
     * Reports this screen together with the external reservation number as its search parameter.
     */
    override fun refreshSession() {
        sessionViewModel.trackScreen(screenInfo, SearchParameter.ExternalReservationId(reservationNumber))
    }

    /**
     * Passes the error to processViewModel with TransitionAction.Stay. The returned request is
     * stored in processErrorResultRef only when it is still pending, so a later dialog callback
     * can pick it up. A result that is not pending leaves the stored value as it was.
     */
    private fun showError(error: Throwable) {
        TransitionAction.Stay.let { action ->
            processViewModel.processError(
                this,
                ErrorInstruction(
                    error,
                    action
                )
            )
        }
            .takeIf(PendingRequest::isPending)
            ?.also(processErrorResultRef::getAndSet)
    }
}
