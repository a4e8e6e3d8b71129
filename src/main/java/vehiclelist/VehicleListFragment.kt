/*
 * Shows a vehicle list for one station and turns the view model's events into screen transitions,
 * error handling or a refresh dialog. onCreate reads the reservation mode, station id, internal
 * reservation id and main screen from the arguments that newInstance writes, and the first three
 * become the Koin parameters of the view model. Each onResume subscribes to the view model's event
 * streams and stores the subscriptions in resumeDisposables. The stayOnBack flag links the
 * streams: the finish and complete events set it, and handleError reads it to choose between
 * staying and going back.
 */
package vehiclelist

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ScreenId
import androidx.databinding.DataBindingUtil
import app.datetime.MessageDialogFragment
import app.transition.ReservationListTransition
import app.transition.StationTransition
import app.transition.VehicleListTransition
import app.ui.BaseScreenFragment
import app.ui.BaseViewModel
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainScreen
import app.ui.TransitionAction
import app.binding.VehicleListBinding
import jp.co.melneren.mobility.service.service.enumeration.ServiceMode
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.toyotashare2.R
import app.logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.Serializable
import io.reactivex.android.schedulers.AndroidSchedulers

class VehicleListFragment : BaseScreenFragment(), MessageDialogFragment.ResultCallback {

    /**
     * The binding getter throws NullPointerException if it is used before onCreateView assigns
     * this field.
     */
    private var _binding: VehicleListBinding? = null

    private val binding: VehicleListBinding
        get() = _binding!!

    override val screenInfo: ScreenId = ScreenId.VehicleList

    private lateinit var mainScreen: MainScreen

    private lateinit var mode: ReservationMode

    /**
     * Stays empty when the arguments carry no station id.
     */
    private var stationId: String = ""

    private var internalReservationId: Long = 0L

    /**
     * The parameter lambda runs when the view model is first resolved, so mode must already be set
     * by onCreate or the lateinit access throws.
     */
    private val viewModel: VehicleListViewModel by viewModel { parametersOf(mode, stationId, internalReservationId) }

    override val extensions: List<BaseViewModel>
        get() = listOf(viewModel)

    override fun createFragmentSetting(): FragmentSetting = FragmentSetting.Builder()
            .setToolbarEnabled(true)
            .setHomeAsUpEnabled(true)
            .setTitleResId(R.string.vehicle_list)
            .build()

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments is null, mode and mainScreen stay uninitialized and any later read of them
        // throws.
        arguments?.let {
            // Below API 33 the untyped getSerializable plus a cast is used, which is why
            // deprecation is suppressed. From API 33 the typed overload is used, and the !! throws
            // if a key is missing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                mode = it.getSerializable(BUNDLE_KEY_RESERVATION_MODE) as ReservationMode
                mainScreen = it.getSerializable(BUNDLE_KEY_MAIN_SCREEN) as MainScreen
            } else {
                mode = it.getSerializable(BUNDLE_KEY_RESERVATION_MODE, ReservationMode::class.java)!!
                mainScreen = it.getSerializable(BUNDLE_KEY_MAIN_SCREEN, MainScreen::class.java)!!
            }
            stationId = it.getString(BUNDLE_KEY_STATION_ID, "")
            // getLong gives 0 when the key is absent, matching the field's default.
            internalReservationId = it.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vehicle_list, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val viewModel = viewModel
        binding.setVm(viewModel)
        // Stable ids let the RecyclerView keep item views matched to vehicles across updates,
        // which depends on the adapter's getItemId.
        val adapter = VehicleListAdapter(viewModel).apply { setHasStableIds(true) }
        binding.setAdapter(adapter)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        onNavigationUp()

        viewModel.reservationEvent.subscribe { vehicle ->
            Logger.debug("click item : ${vehicle.id}")
            // Only a vehicle whose nonReservableStatus list is empty moves on to the station
            // screen. A tap on any other vehicle is only logged.
            if (vehicle.nonReservableStatus.isEmpty()) {
                val transition = StationTransition(mode, vehicle.id, internalReservationId, mainScreen, stationId)
                startTransitions(listOf(transition))
            }
        }.let { resumeDisposables.add(it) }

        viewModel.finishEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // This is set before navigating, so any error handled afterwards uses
                // TransitionAction.Stay instead of BackTransition.
                stayOnBack = true
                onNavigationDown()
            }
            .let { resumeDisposables.add(it) }

        viewModel.cancellationEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { error ->
                Logger.info("onCancelCommand start")
                // The error goes to the process view model before navigation, so the transition
                // choice reflects the current stayOnBack value.
                handleError(error)
                onNavigationDown()
            }
            .let { resumeDisposables.add(it) }

        viewModel.errorEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { error ->
                Logger.info("onErrorCommand start")
                handleError(error)
                onNavigationDown()
            }
            .let { resumeDisposables.add(it) }

        viewModel.dismissEvent
            .subscribe {
                // serviceModeFlag is true only for ServiceMode.OneWay. The ids of the vehicles now
                // listed are passed on, and no station info is sent.
                val transition = app.transition.ReservationListTransition(
                    reservationMode = mode,
                    stationId = stationId,
                    transitionBeforePage = app.transition.ReservationListTransition.ReservationOrigin.VehicleList,
                    vehicleId = viewModel.itemIds,
                    serviceModeFlag = viewModel.serviceMode == ServiceMode.OneWay,
                    stationInfo = null
                )
                startTransitions(listOf(transition))
            }
            .let { resumeDisposables.add(it) }

        viewModel.completeEvent
            .subscribe {
                Logger.info("onClickAvailabilityVehicleRxCommand")
                val transition = VehicleListTransition(
                    stationId = stationId,
                    transitionBeforePage = VehicleListTransition.BeforePage.VehicleList,
                    vehicleId = viewModel.itemIds
                )
                startTransitions(listOf(transition))
                // This is set after the transition has started, so errors that come later keep the
                // user on the current screen.
                stayOnBack = true
            }.let { resumeDisposables.add(it) }

        viewModel.refreshEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The request code tags this dialog so that the onPositive, onNegative and
                // onNeutral callbacks ignore its result.
                MessageDialogFragment.Builder(this@VehicleListFragment, REQUEST_CODE_DIALOG_REFRESH).apply {
                    setMessage(R.string.message_member_group_switch)
                    setPositiveLabel(android.R.string.ok)
                }.show()
            }, { error ->
                Logger.error(error)
            }).let { resumeDisposables.add(it) }
    }

    // Results of the refresh dialog are not passed on to the process view model.
    override fun onPositive(requestCode: Int, result: Serializable?) {
        if (requestCode != REQUEST_CODE_DIALOG_REFRESH) {
            // getAndSet(null) hands over the stored pending result and clears it, so the next
            // dialog callback receives null unless a new error has been stored.
            processViewModel.processErrorPositive(this@VehicleListFragment, processErrorResultRef.getAndSet(null), requestCode, result)
        }
    }

    override fun onNegative(requestCode: Int, result: Serializable?) {
        if (requestCode != REQUEST_CODE_DIALOG_REFRESH) {
            processViewModel.processErrorNegative(this@VehicleListFragment, processErrorResultRef.getAndSet(null), requestCode, result)
        }
    }

    override fun onNeutral(requestCode: Int, result: Serializable?) {
        if (requestCode != REQUEST_CODE_DIALOG_REFRESH) {
            processViewModel.processErrorNeutral(this@VehicleListFragment, processErrorResultRef.getAndSet(null), requestCode, result)
        }
    }

    private fun handleError(error: Throwable) {
        // For example, after finishEvent has set stayOnBack to true, an error produces Stay.
        // Otherwise it produces BackTransition.
        val transition = if (stayOnBack) TransitionAction.Stay else TransitionAction.BackTransition
        val processError = processViewModel.processError(this@VehicleListFragment, ErrorInstruction(error, transition))
        // Only a pending result is kept for the dialog callbacks, and it replaces any earlier one.
        if (processError.isPending) {
            processErrorResultRef.getAndSet(processError)
        }
    }

    /**
     * Starts as false. Only the finish and complete event handlers change it, and both set it to
     * true.
     */
    private var stayOnBack: Boolean = false

    companion object {

        private const val BUNDLE_KEY_RESERVATION_MODE = "BUNDLE_KEY_RESERVATION_MODE"
        private const val BUNDLE_KEY_STATION_ID = "BUNDLE_KEY_STATION_ID"
        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"
        private const val BUNDLE_KEY_MAIN_SCREEN = "BUNDLE_KEY_MAIN_SCREEN"

        /**
         * Tells the refresh dialog's callbacks apart from those of error dialogs raised through
         * the process view model.
         */
        private const val REQUEST_CODE_DIALOG_REFRESH = 30601

        @JvmStatic
        fun newInstance(mode: ReservationMode, stationId: String, internalReservationId: Long, mainScreen: MainScreen): VehicleListFragment {
            val fragment = VehicleListFragment()
            // These keys must match the ones read in onCreate, because a missing mode or main
            // screen fails on both API paths.
            val bundle = Bundle().apply{ putSerializable(BUNDLE_KEY_RESERVATION_MODE, mode)  ; putString(BUNDLE_KEY_STATION_ID, stationId)  ; putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)  ; putSerializable(BUNDLE_KEY_MAIN_SCREEN, mainScreen)  }
            fragment.arguments = bundle

            return fragment
        }
    }
}
