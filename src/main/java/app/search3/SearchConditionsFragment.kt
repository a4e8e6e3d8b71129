/*
 * Backs the refine-search screen, which edits search conditions held in a Koin-provided
 * SearchConditionViewModel. The create function stores the mode, the reservation id and a
 * MainScreen in the arguments, and onCreate reads them back. That order matters because the lazily
 * built view model takes internalReservationId as its parameter. onCreateView binds two
 * SearchGroupAdapter lists and a summary to that view model. onResume subscribes to the view
 * model's event streams, and those events open date-time pickers whose results return through
 * onDateTimeSelected, start screen transitions, or finish the search and go back.
 */
package app.search3

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import analytics.ScreenId
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.toyotashare2.R
import app.binding.SelectionListBinding
import org.threeten.bp.OffsetDateTime
import app.datetime.DateTimePickerDialog
import app.datetime.ReservationDateTimeDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.BaseScreenFragment
import app.ui.FragmentSetting
import app.ui.MainScreen
import app.ui.MainViewModelBase
import app.logging.Logger
import app.transition.BackTransition
import app.transition.CardListTransition
import app.transition.ServiceTopTransition
import kotlin.properties.Delegates

class SearchConditionsFragment() :
    BaseScreenFragment(),
    DateTimePickerDialog.Callback,
    ReservationDateTimeDialog.Callback {
    override val screenInfo = ScreenId.SearchConditions

    /**
     * The view model is built on first access with internalReservationId as its parameter. If
     * anything touches it before onCreate has set that id, Delegates.notNull throws
     * IllegalStateException.
     */
    private val viewModel: SearchConditionViewModel by viewModel<SearchConditionViewModel>(parameters = { parametersOf(internalReservationId) })

    /**
     * Both fields stay unset until onCreate copies them from the Bundle written by create, and
     * reading either one earlier throws.
     */
    private var internalReservationId by Delegates.notNull<Long>()
    private var mainScreen by Delegates.notNull<MainScreen>()

    companion object {
        private const val BUNDLE_KEY_RESERVATION_MODE = "BUNDLE_KEY_RESERVATION_MODE"
        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"
        private const val BUNDLE_KEY_MAIN_SCREEN = "BUNDLE_KEY_MAIN_SCREEN"

        // These ids go to the dialogs and come back in onDateTimeSelected, where they tell a
        // departure choice from an arrival choice.
        private const val REQUEST_DEPARTURE_DATE_TIME = 30321
        private const val REQUEST_ARRIVAL_DATE_TIME = 30322

        /**
         * Create Instance
         *
         * @param mode Reservation mode
         * @return New instance of SearchConditionsFragment
         */
        @JvmStatic
        fun create(
            mode: ReservationMode,
            internalReservationId: Long,
            mainScreen: MainScreen,
        ): SearchConditionsFragment {
            // The values travel in the arguments Bundle so they are still there when the system
            // recreates the fragment through its no-argument constructor.
            val fragment = SearchConditionsFragment()
            val args = Bundle()
            args.putSerializable(BUNDLE_KEY_RESERVATION_MODE, mode)
            args.putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
            args.putSerializable(BUNDLE_KEY_MAIN_SCREEN, mainScreen)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The menu set here contains the clearInputSubject item, which onOptionsItemSelected handles.
     */
    override fun createFragmentSetting(): FragmentSetting =
        FragmentSetting.Builder().apply {
            setToolbarEnabled(true)
            setHomeAsUpEnabled(true)
            setTitleResId(R.string.refine_search)
            setMenuResId(R.menu.toolbar_search_conditions)
        }.build()

    override fun onDismissed() {
        Logger.debug("onCloseDialog")
    }

    override fun onDateTimeSelected(
        id: Int,
        value: OffsetDateTime,
    ) {
        // Any id other than the two request codes is ignored.
        when (id) {
            REQUEST_DEPARTURE_DATE_TIME -> viewModel.updateDepartureDateTime(value)
            REQUEST_ARRIVAL_DATE_TIME -> viewModel.updateArrivalDateTime(value)
        }
    }

    override val extensions: List<MainViewModelBase> get() =
        listOf(
            viewModel,
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments neither field is set, and the first access to viewModel then fails.
        arguments?.let {
            mainScreen =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("DEPRECATION")
                    it.getSerializable(BUNDLE_KEY_MAIN_SCREEN) as MainScreen
                } else {
                    it.getSerializable(BUNDLE_KEY_MAIN_SCREEN, MainScreen::class.java)!!
                }
            // getLong returns 0 when the key is absent.
            internalReservationId =
                it.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Create binding
        val binding =
            DataBindingUtil.inflate<SelectionListBinding>(
                inflater,
                R.layout.fragment_search_conditions,
                container,
                false,
            )
        // This lets the binding observe LiveData from the view model for as long as the fragment's
        // view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        // Each list gets its own SearchGroupAdapter instance, and both are backed by the same view
        // model.
        binding.setFirstAdapter(SearchGroupAdapter(viewModel))
        binding.setSecondAdapter(SearchGroupAdapter(viewModel))
        binding.setSummaryModel(viewModel)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.clearInputSubject) {
            viewModel.clear()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    /**
     * Observe events registers
     */
    private fun observeEvents() {
        // On departure date time event, show DateTimePickerDialog unless a date time dialog is showing.
        viewModel.departureEvents.subscribe({
            Logger.debug("change departure date time event")
            val dialog =
                childFragmentManager.findFragmentByTag(DateTimePickerDialog::class.java.name)
            // A fragment found by tag whose dialog is null has no visible dialog. So a new picker
            // opens only when neither picker type is showing one, which keeps repeated events from
            // stacking dialogs.
            if ((dialog as? DialogFragment)?.dialog == null) {
                val dialog =
                    childFragmentManager.findFragmentByTag(ReservationDateTimeDialog::class.java.name)
                if ((dialog as? DialogFragment)?.dialog == null) {
                    // The departure picker starts from the current departure value, and the
                    // service's current time is passed alongside it.
                    DateTimePickerDialog
                        .newInstance(
                            REQUEST_DEPARTURE_DATE_TIME,
                            viewModel.departureDateTime.get(),
                            viewModel.nowDateTimeService.now(),
                        ).show(
                            childFragmentManager,
                            DateTimePickerDialog::class.java.name,
                        )
                }
            }
        }, DepartureErrorHandler).also { resumeDisposables.add(it) }

        // On arrival date time event, show ReservationDateTimeDialog unless a date time dialog is showing.
        viewModel.arrivalEvents.subscribe({
            Logger.debug("change arrival date time event")
            val dialog =
                childFragmentManager.findFragmentByTag(DateTimePickerDialog::class.java.name)
            if ((dialog as? DialogFragment)?.dialog == null) {
                val dialog =
                    childFragmentManager.findFragmentByTag(ReservationDateTimeDialog::class.java.name)
                if ((dialog as? DialogFragment)?.dialog == null) {
                    // The arrival picker receives the current arrival value together with the
                    // current departure time.
                    ReservationDateTimeDialog
                        .newInstance(
                            REQUEST_ARRIVAL_DATE_TIME,
                            viewModel.arrivalDateTime.get(),
                            viewModel.departureDateTime.get(),
                        ).show(
                            childFragmentManager,
                            ReservationDateTimeDialog::class.java.name,
                        )
                }
            }
        }, ArrivalErrorHandler).also { resumeDisposables.add(it) }

        viewModel.optionEvents.subscribe(
            {
                Logger.debug("select option event")
                // The emitted value is handed straight back to the view model.
                viewModel.updateOption(it)
            },
            OptionErrorHandler,
        ).also { resumeDisposables.add(it) }

        viewModel.navigationEvents.subscribe({
            Logger.debug("select vehicle model event")
            // The list of transitions holds only the card list screen.
            startTransitions(listOf(CardListTransition()))
        }, VehicleModelErrorHandler).also { resumeDisposables.add(it) }

        viewModel.dialogEvents.subscribe({
            Logger.debug("select welfare vehicle model event")
            // The list of transitions holds only the service top screen.
            startTransitions(listOf(ServiceTopTransition()))
        }, VehicleErrorHandler).also { resumeDisposables.add(it) }

        // Update the search options, notify the target fragment and go back.
        viewModel.messageEvents.subscribe({
            Logger.debug("search vehicle event")
            // These four view model calls run before the target fragment is notified and the
            // screen goes back.
            viewModel.removeWelfareOptionFromVehicleOptions()
            viewModel.mergeWelfareOptionIntoVehicleOption()
            viewModel.resetSearchOptions()
            viewModel.launchRefreshCoroutine()
            // When no target fragment was set, nobody is notified, and the back transition still
            // runs.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            startTransitions(listOf(BackTransition()))
        }, SearchErrorHandler).also { resumeDisposables.add(it) }
    }

    override fun onResume() {
        // Every resume adds six new subscriptions to resumeDisposables before the superclass's
        // onResume runs.
        observeEvents()
        super.onResume()
    }

    /**
     * Each error handler only logs the throwable. After an error its stream sends that
     * subscription nothing more, so events stop until the next onResume subscribes again.
     */
    private object DepartureErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.error(throwable)
        }
    }

    private object ArrivalErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.error(throwable)
        }
    }

    private object OptionErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.error(throwable)
        }
    }

    private object VehicleModelErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.error(throwable)
        }
    }

    private object VehicleErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.error(throwable)
        }
    }

    private object SearchErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.error(throwable)
        }
    }
}
