/*
 * Abstract base for a map-based station search screen; subclasses supply the view model and the
 * screen passed on as origin. On view creation it makes sure one SupportMapFragment sits in
 * R.id.map and gives it the injected StationClusterMap as its map callback. On each resume it
 * subscribes to the view model's streams into resumeDisposables and wires the activity's date
 * buttons. Date picks, place searches and dialog results go back to the view model, whose streams
 * then move the map, start transitions and show notices.
 */
package app.search2

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import app.datetime.DateTimePickerDialog
import app.datetime.MessageDialogFragment
import app.datetime.ReservationDateTimeDialog
import app.logging.Logger
import app.map2.StationClusterMap
import app.transition.ReservationModeTransition2
import app.transition.ReservationStationTransition
import app.transition.StationInformationTransition
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.TransitionAction
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.toyotashare2.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.threeten.bp.OffsetDateTime
import java.io.Serializable

/**
 * The map search screen shared by the top screen and the search during use: the station map,
 * the departure/return date pickers in the toolbar, the place search, and the station taps.
 */
abstract class VehicleSearchFragment : BaseScreenFragment(),
    MessageDialogFragment.ResultCallback,
    DateTimePickerDialog.Callback,
    ReservationDateTimeDialog.Callback {

    abstract val viewModel: CarSearchMapViewModel

    /** The screen the station and search screens are opened under. */
    abstract val screen: SealedSerializable

    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

    /**
     * Injected lazily with viewModel and its clusterConfig as parameters, so the subclass's
     * viewModel must be ready by the first access in onViewCreated.
     */
    private val stationMap: StationClusterMap by inject { parametersOf(viewModel, viewModel.clusterConfig) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map fragment is created only when absent, so a restored one is reused and
        // buildCameraPosition sets the camera only on first creation.
        if (childFragmentManager.findFragmentById(R.id.map) == null) {
            val mapFragment = SupportMapFragment.newInstance(GoogleMapOptions().camera(viewModel.buildCameraPosition()))
            // commitNow makes the fragment findable by the lookup that follows.
            childFragmentManager.beginTransaction().replace(R.id.map, mapFragment).commitNow()
        }
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(stationMap)
    }

    override fun onResume() {
        super.onResume()
        // Subscribed anew on each resume, into resumeDisposables, before the buttons are wired.
        observeViewModel()
        // The buttons live in the activity's layout; when one is absent the safe calls skip it.
        activity?.findViewById<Button>(R.id.departureDateTimeButton)?.setOnClickListener { showDepartureDialog() }
        activity?.findViewById<Button>(R.id.arrivalDateTimeButton)?.setOnClickListener { showArrivalDialog() }
    }

    private fun <T> io.reactivex.Observable<T>.onMain(action: (T) -> Unit) {
        // Errors go to Logger.logError and end that subscription until the next resume subscribes
        // again.
        val disposable: Disposable = observeOn(AndroidSchedulers.mainThread()).subscribe(action, Logger::logError)
        resumeDisposables.add(disposable)
    }

    /** Subscribes to the view model for this resume; subclasses add their own. */
    open fun observeViewModel() {
        viewModel.departureDateTimeText.onMain { activity?.findViewById<Button>(R.id.departureDateTimeButton)?.text = it }
        viewModel.arrivalDateTimeText.onMain { activity?.findViewById<Button>(R.id.arrivalDateTimeButton)?.text = it }
        viewModel.mapInstructionsSubject.onMain { stationMap.movePosition(it.latLng, it.zoom, it.animation) }
        viewModel.mapInstructionsBroadcast.onMain {
            // Markers are shown before the zoom is fitted to the same station list.
            stationMap.showStationMarkers(it.stations)
            stationMap.adjustZoomLevel(it.stations, it.minDisplayCount, it.paddingRate)
        }
        // Each emitted value starts one transition, passing screen as the origin.
        viewModel.departureStationNames.onMain { startTransitions(listOf(StationInformationTransition(it, screen))) }
        viewModel.arrivalStationNames.onMain {
            startTransitions(listOf(ReservationStationTransition(ReservationMode.Register, it, 0L, screen)))
        }
        viewModel.searchRequest.onMain {
            startTransitions(listOf(ReservationModeTransition2(ReservationMode.Register, REQUEST_CODE_SEARCH_CONDITIONS, screen)))
        }
        viewModel.notificationType.onMain(::showNotification)
        viewModel.errorSubject.onMain(::showError)
        viewModel.locationErrorSubject.onMain(::showError)
        viewModel.searchResultEvent.onMain { viewModel.startAreaSearch() }
        // Each loading emission starts the view model's location timeout check.
        viewModel.loadingSubject.onMain { viewModel.startLocationTimeoutCheck() }
    }

    private fun showNotification(messageId: MessageId) {
        // Message ids outside the listed ones are only logged at debug level.
        when (messageId) {
            MessageId.TOAST_SEARCH_RESULT_VEHICLE_NOT_FOUND -> showMessage(R.string.search_result_vehicle_not_found)
            MessageId.TOAST_SEARCH_SCALE_LIMIT_OVER -> showMessage(R.string.search_scale_limit_over)
            MessageId.TOAST_TEXT_SEARCH_FAILED -> showMessage(R.string.message_t00005)
            // Both not-found ids show the same notice, under REQUEST_CODE_NOTICE, whose button
            // results the dialog handlers ignore.
            MessageId.DIALOG_TEXT_SEARCH_STATION_NOT_FOUND, MessageId.DIALOG_AREA_SEARCH_STATION_NOT_FOUND ->
                showNoticeDialog(REQUEST_CODE_NOTICE, R.string.message_t00001)
            MessageId.DIALOG_GROUP_OUT_AUTHORITY -> showNoticeDialog(REQUEST_CODE_NOTICE, R.string.search_group_out_authority)
            else -> Logger.debug("notification $messageId")
        }
    }

    private fun showNoticeDialog(requestCode: Int, @StringRes message: Int) {
        MessageDialogFragment.Builder(this, requestCode).apply {
            setMessage(message)
            setPositiveLabel(android.R.string.ok)
        }.show()
    }

    private fun showError(throwable: Throwable) {
        // A pending result is kept in processErrorResultRef so the dialog handlers can pass it on
        // when a button is pressed.
        processViewModel.processError(this, ErrorInstruction(throwable, TransitionAction.Stay))
            ?.takeIf { it.isPending }?.let { processErrorResultRef.set(it) }
    }

    fun showMessage(@StringRes resId: Int) {
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
    }

    // region date pickers

    private fun showDepartureDialog() {
        // Returns when a dialog with this tag already exists, so repeated taps open at most one
        // picker.
        if (findDepartureDialog() != null) return
        // Loading is set before showing; onDismissed clears it.
        viewModel.setLoading()
        // showNow adds the dialog at once, so the tag check above sees it on the next tap.
        DateTimePickerDialog.newInstance(REQUEST_CODE_DEPARTURE, viewModel.departureDateTime.get(), viewModel.nowDateTimeService.now())
            .showNow(childFragmentManager, DateTimePickerDialog::class.java.name)
    }

    private fun showArrivalDialog() {
        if (findArrivalDialog() != null) return
        viewModel.setLoading()
        // The departure time is passed along with the current arrival time.
        ReservationDateTimeDialog.newInstance(REQUEST_CODE_ARRIVAL, viewModel.arrivalDateTime.get(), viewModel.departureDateTime.get())
            .showNow(childFragmentManager, ReservationDateTimeDialog::class.java.name)
    }

    fun findDepartureDialog(): DialogFragment? =
        childFragmentManager.findFragmentByTag(DateTimePickerDialog::class.java.name) as? DialogFragment

    fun findArrivalDialog(): DialogFragment? =
        childFragmentManager.findFragmentByTag(ReservationDateTimeDialog::class.java.name) as? DialogFragment

    /**
     * Request codes other than the two picker codes are ignored.
     */
    override fun onDateTimeSelected(requestCode: Int, value: OffsetDateTime) {
        when (requestCode) {
            REQUEST_CODE_DEPARTURE -> viewModel.updateDepartureDateTime(value)
            REQUEST_CODE_ARRIVAL -> viewModel.updateArrivalDateTime(value)
        }
    }

    /**
     * Called for either picker, pairing with the setLoading done when it was shown.
     */
    override fun onDismissed() {
        viewModel.clearLoading()
    }

    // endregion

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (menu.findItem(R.id.appBarSearch)?.actionView as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Blank queries return false and are left to the default handling; any other query
                // is consumed.
                if (query.isBlank()) return false
                viewModel.searchPlaceByQuery(query)
                return true
            }

            // Typing alone triggers nothing; only a submit searches.
            override fun onQueryTextChange(newText: String) = false
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The search conditions screen has written the filter; the area is searched again.
        if (requestCode == REQUEST_CODE_SEARCH_CONDITIONS) viewModel.updateDateTimes()
    }

    // region MessageDialogFragment.ResultCallback

    override fun onPositive(requestCode: Int, serializable: Serializable?) = onDialogResult(requestCode, serializable)
    /**
     * onNeutral is routed to onDialogCancelled and onNegative to onDialogDismissed.
     */
    override fun onNeutral(requestCode: Int, serializable: Serializable?) = onDialogCancelled(requestCode, serializable)
    override fun onNegative(requestCode: Int, serializable: Serializable?) = onDialogDismissed(requestCode, serializable)

    open fun onDialogResult(requestCode: Int, serializable: Serializable?) {
        // Notice dialogs need no follow-up; for other codes the stored result is taken with
        // getAndSet(null), so each one is passed on once.
        if (requestCode != REQUEST_CODE_NOTICE) processViewModel.processErrorPositive(this, processErrorResultRef.getAndSet(null), requestCode, serializable)
    }

    open fun onDialogCancelled(requestCode: Int, serializable: Serializable?) {
        if (requestCode != REQUEST_CODE_NOTICE) processViewModel.processErrorNeutral(this, processErrorResultRef.getAndSet(null), requestCode, serializable)
    }

    open fun onDialogDismissed(requestCode: Int, serializable: Serializable?) {
        if (requestCode != REQUEST_CODE_NOTICE) processViewModel.processErrorNegative(this, processErrorResultRef.getAndSet(null), requestCode, serializable)
    }

    // endregion

    companion object {
        /**
         * Distinct values let the picker callback, onActivityResult and the dialog handlers tell
         * their sources apart.
         */
        private const val REQUEST_CODE_DEPARTURE = 30101
        private const val REQUEST_CODE_ARRIVAL = 30102
        private const val REQUEST_CODE_SEARCH_CONDITIONS = 30103
        private const val REQUEST_CODE_NOTICE = 30104
    }
}
