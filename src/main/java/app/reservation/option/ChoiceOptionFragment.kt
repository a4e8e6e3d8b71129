/*
 * Shows the option choices for a reservation that is being registered or changed, binding a view
 * model and two adapters into one layout. The creation arguments carry the reservation mode, two
 * ids, a change flag and the main screen, and onCreate reads them back before the lazily built
 * view model needs them. Each resume subscribes to the view model's event streams, which drive
 * submission, saving, the move to the confirm or change screens, going back and error reporting.
 * An error result that waits on a dialog answer is held in processErrorResultRef until one of the
 * dialog callbacks takes it.
 */
package app.reservation.option

import analytics.ScreenId
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.logging.Logger
import app.binding.MainContentBinding
import app.datetime.MessageDialogFragment
import app.transition.BackPoint
import app.transition.BackTransition
import app.transition.RequestCodeMainTransition
import app.transition.ResourceTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainScreen
import app.ui.MainViewModelBase
import app.ui.TransitionAction
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.toyotashare2.R
import kotlin.properties.Delegates
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable

/**
 * Screen fragment that also receives the answers from message dialogs opened while handling
 * errors.
 */
class ChoiceOptionFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    companion object {
        private const val BUNDLE_KEY_RESERVATION_MODE = "BUNDLE_KEY_RESERVATION_MODE"
        private const val BUNDLE_KEY_INTERNAL_VEHICLE_ID = "BUNDLE_KEY_INTERNAL_VEHICLE_ID"
        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"
        private const val BUNDLE_KEY_CHANGE_OPTION_FLAG = "BUNDLE_KEY_CHANGE_OPTION_FLAG"
        private const val BUNDLE_KEY_MAIN_SCREEN = "BUNDLE_KEY_MAIN_SCREEN"
        /**
         * Used both to start the confirm-reservation transition and to recognise its result in
         * onActivityResult.
         */
        private const val REQUEST_CODE_CONFIRM_RESERVATION = 40501

        @JvmStatic
        fun newInstance(
            mode: ReservationMode,
            internalVehicleId: Long,
            internalReservationId: Long,
            changeOptionFlag: Boolean,
            mainScreen: MainScreen
        ): ChoiceOptionFragment {
            // The ids and the flag are stored as primitives, and the mode and main screen as
            // Serializable values.
            val fragment = ChoiceOptionFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(BUNDLE_KEY_RESERVATION_MODE, mode)
                putLong(BUNDLE_KEY_INTERNAL_VEHICLE_ID, internalVehicleId)
                putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
                putBoolean(BUNDLE_KEY_CHANGE_OPTION_FLAG, changeOptionFlag)
                putSerializable(BUNDLE_KEY_MAIN_SCREEN, mainScreen)
            }
            return fragment
        }
    }

    override val screenInfo: ScreenId = ScreenId.ChoiceOption

    /**
     * The parameters come from notNull delegates, which throw if read before they are assigned.
     * The view model must therefore not be touched before onCreate has filled them from the
     * arguments.
     */
    private val viewModel by viewModel<ReservationOptionViewModel> {
        parametersOf(
            reservationMode,
            changeOptionFlag,
            internalVehicleId,
            internalReservationId
        )
    }

    /**
     * Set once completeEvent fires. After that, reportError keeps the user on this screen instead
     * of going back.
     */
    private var reservationConfirmed = false

    /**
     * Bundle.getBoolean gives false for a missing key, so this exception is thrown only when
     * arguments is null.
     */
    private val changeOptionFlag: Boolean by lazy {
        arguments?.getBoolean(BUNDLE_KEY_CHANGE_OPTION_FLAG)
            ?: throw IllegalArgumentException("not set changeOptionFlag")
    }

    private var internalVehicleId: Long by Delegates.notNull()
    private var internalReservationId: Long by Delegates.notNull()
    private var mainScreen: MainScreen by Delegates.notNull()
    private var reservationMode: ReservationMode by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 the typed getSerializable is used, and the !! throws if the key is
            // missing. Older versions use the deprecated untyped call with a cast. If arguments is
            // null, nothing is assigned and later reads of these properties throw.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                reservationMode = it.getSerializable(BUNDLE_KEY_RESERVATION_MODE) as ReservationMode
                @Suppress("DEPRECATION")
                mainScreen = it.getSerializable(BUNDLE_KEY_MAIN_SCREEN) as MainScreen
            } else {
                reservationMode =
                    it.getSerializable(BUNDLE_KEY_RESERVATION_MODE, ReservationMode::class.java)!!
                mainScreen =
                    it.getSerializable(BUNDLE_KEY_MAIN_SCREEN, MainScreen::class.java)!!
            }
            // getLong yields 0 when the key is absent.
            internalVehicleId = it.getLong(BUNDLE_KEY_INTERNAL_VEHICLE_ID)
            internalReservationId = it.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
        }
    }

    override fun createFragmentSetting(): FragmentSetting {
        return FragmentSetting.Builder().run {
            setToolbarEnabled(true)
            // Up is shown when registering a OneWay service or when changing a reservation. For
            // example, Register with Share gets no Up button.
            setHomeAsUpEnabled(
                ((reservationMode == ReservationMode.Register &&
                    viewModel.serviceMode == ServiceMode.OneWay) || reservationMode == ReservationMode.Change))
            setTitleResId(R.string.choice_option)
            build()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<MainContentBinding>(
            inflater,
            R.layout.fragment_choice_option,
            container,
            false
        ).apply {
            // Ties the binding to the view lifecycle so that lifecycle-aware bindings follow it
            // rather than the fragment.
            lifecycleOwner = viewLifecycleOwner
            setThirdModel(viewModel)
            setFirstModel(ChoiceOptionAdapter(viewModel, reservationMode))
            setSecondModel(OptionPriceAdapter(viewModel, reservationMode))
        }.root
    }

    /**
     * Called from each onResume, and every subscription is added to resumeDisposables.
     */
    private fun observeViewModel() {
        // true calls onNavigationUp and false calls onNavigationDown, on the main thread.
        viewModel.processing.observeOn(AndroidSchedulers.mainThread()).subscribe({
            Logger.d("loading event : $it")
            if (it) onNavigationUp() else onNavigationDown()
        }, { Logger.e(it) }).also { resumeDisposables.add(it) }

        // This stream and saveOptionsEvent have no observeOn, so their handlers run on whatever
        // thread emits.
        viewModel.canSubmitEvent.subscribe({
            Logger.d("next event")
            onNavigationUp()
            viewModel.submitSelection()
        }, { Logger.e(it) }).also { resumeDisposables.add(it) }

        viewModel.saveOptionsEvent.subscribe({
            Logger.d("cancel event")
            viewModel.notifyFinish()
        }, { Logger.e(it) }).also { resumeDisposables.add(it) }

        // Records that the reservation is confirmed before clearing the processing flag.
        viewModel.completeEvent.observeOn(AndroidSchedulers.mainThread()).subscribe({
            reservationConfirmed = true
            viewModel.processing.set(false)
        }).also { resumeDisposables.add(it) }

        viewModel.fetchCompletedEvent.observeOn(AndroidSchedulers.mainThread()).subscribe({
            Logger.d("transition confirm reservation event")
            onNavigationDown()
            startTransitions(listOf(RequestCodeMainTransition(REQUEST_CODE_CONFIRM_RESERVATION, mainScreen)))
        }).also { resumeDisposables.add(it) }

        viewModel.changeDoneEvent.observeOn(AndroidSchedulers.mainThread()).subscribe({
            Logger.d("transition confirm change reservation event : $it")
            onNavigationDown()
            startTransitions(listOf(ResourceTransition(it, mainScreen)))
        }).also { resumeDisposables.add(it) }

        // Register with OneWay pops three back transitions, and Register with any other service
        // mode pops one. Any other mode goes back to BackPoint.First.
        viewModel.finishEvent.observeOn(AndroidSchedulers.mainThread()).subscribe({
            Logger.d("transition back")
            onNavigationDown()
            if (reservationMode == ReservationMode.Register) {
                if (viewModel.serviceModeState.get() == ServiceMode.OneWay) {
                    startTransitions(
                        listOf(
                            BackTransition(),
                            BackTransition(),
                            BackTransition()
                        )
                    )
                } else {
                    startTransitions(listOf(BackTransition()))
                }
            } else {
                startTransitions(listOf(BackTransition(BackPoint.First)))
            }
        }).also { resumeDisposables.add(it) }

        viewModel.errorEvent.observeOn(AndroidSchedulers.mainThread()).subscribe({
            reportError(it)
            onNavigationDown()
        }).also { resumeDisposables.add(it) }

        viewModel.cancelEvent.observeOn(AndroidSchedulers.mainThread()).subscribe({
            reportError(it)
            onNavigationDown()
        }).also { resumeDisposables.add(it) }
    }

    /**
     * Routes the error to processViewModel with a transition action. For example, Register mode
     * before completeEvent gives BackTransition, and everything else gives Stay. A pending result
     * is kept so that the dialog callbacks can finish handling it.
     */
    private fun reportError(error: Throwable) {
        processViewModel.processError(
            this,
            ErrorInstruction(
                error,
                transitionAction =
                if (reservationMode == ReservationMode.Register && !reservationConfirmed)
                    TransitionAction.BackTransition else TransitionAction.Stay
            )
        ).also {
            if (it.isPending) processErrorResultRef.getAndSet(it)
        }
    }

    /**
     * Subscribes before calling super.onResume.
     */
    override fun onResume() {
        observeViewModel()
        super.onResume()
    }

    /**
     * Returns true only for Register mode with the Share service mode.
     */
    override fun onBackPressed(): Boolean {
        return reservationMode == ReservationMode.Register && viewModel.serviceMode == ServiceMode.Share
    }

    /**
     * getAndSet(null) hands the stored error result over once and clears it, so a later callback
     * receives null.
     */
    override fun onPositive(requestCode: Int, data: Serializable?) {
        processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, data)
    }

    override fun onNegative(requestCode: Int, data: Serializable?) {
        processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, data)
    }

    override fun onNeutral(requestCode: Int, data: Serializable?) {
        processViewModel.processErrorNeutral(
            this,
            processErrorResultRef.getAndSet(null),
            requestCode,
            data
        )
    }

    /**
     * The only view model this screen reports as an extension.
     */
    override val extensions: List<MainViewModelBase> get() {
        return listOf(viewModel)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled confirm-reservation result goes back by the same counts as the Register
        // branch of finishEvent: three for OneWay and one otherwise, whatever the reservation
        // mode.
        if (requestCode == REQUEST_CODE_CONFIRM_RESERVATION &&
            resultCode == Activity.RESULT_CANCELED
        ) {
            if (viewModel.serviceModeState.get() == ServiceMode.OneWay) {
                startTransitions(
                    listOf(
                        BackTransition(),
                        BackTransition(),
                        BackTransition()
                    )
                )
            } else {
                startTransitions(listOf(BackTransition()))
            }
        }
    }
}
