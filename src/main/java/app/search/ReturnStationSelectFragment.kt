/*
 * Shows a map for picking a return station and turns a MapSearchPresenter's event streams into
 * map, search-view, progress, toast, dialog and navigation actions. The reservation values come
 * from the argument Bundle that create fills, and they are read lazily, so the arguments must be
 * set before the presenter or map helper is first used. onViewCreated places a SupportMapFragment
 * whose GoogleMap is handed to the injected ArrivalClusterMap, and onResume subscribes to every
 * presenter stream on the main thread. The location flow runs from searchEvents through
 * checkLocation to onResult, then to the permission request, and ends in onPermissionResult, which
 * asks the presenter for the current location. Dialog results return through onPositive, onNeutral
 * and onNegative, which tell this screen's own request codes apart from error dialogs that go back
 * to processViewModel.
 */
package app.search

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import analytics.ScreenId
import app.analytics.AnalyticsReporter
import app.binding.FabBarBinding
import app.datetime.MessageDialogFragment
import app.location.LocationServiceChecker
import app.map2.ArrivalClusterMap
import app.permission.PermissionFragment
import app.permission.PermissionResult
import app.search2.MessageId
import app.transition.ReservationOrderTransition
import app.ui.BaseFragment
import app.ui.BaseScreenFragment
import app.ui.ErrorInstruction
import app.ui.FragmentSetting
import app.ui.MainViewModelBase
import app.ui.SealedSerializable
import app.ui.TransitionAction
import app.ui.VeldeVexScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.toyotashare2.R
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import java.io.Serializable
import kotlin.jvm.JvmStatic
import app.logging.Logger
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ReturnStationSelectFragment : BaseScreenFragment(),
    LocationServiceChecker.ResultListener,
    PermissionFragment.PermissionResultListener,
    MessageDialogFragment.ResultCallback {

    private val screen = ScreenId.ReturnStationSelect

    private val tracker: AnalyticsReporter by inject()

    /**
     * On API 33 and later the typed getSerializable is used; older releases use the deprecated
     * untyped call with a safe cast. A null Bundle, a missing key or a value of another type all
     * end in IllegalArgumentException on first access.
     */
    private val mainScreen: SealedSerializable
            by lazy {
                arguments?.let {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        @Suppress("DEPRECATION")
                        it.getSerializable(BUNDLE_KEY_MAIN_SCREEN) as? SealedSerializable
                    } else {
                        it.getSerializable(
                            BUNDLE_KEY_MAIN_SCREEN,
                            SealedSerializable::class.java
                        )
                    }
                } ?: throw IllegalArgumentException("failed to get MainScreen")
            }

    /**
     * Throws on first access when the Bundle or the string is missing; the value seeds the
     * presenter and is passed along with the station markers.
     */
    private val departureStationId: String
            by lazy {
                arguments
                    ?.getString(BUNDLE_KEY_DEPARTURE_STATION_ID)
                    ?: throw IllegalArgumentException("failed to get departureStationId")
            }

    /**
     * Bundle.getLong returns 0 for an absent key, so the elvis throw fires only when arguments
     * itself is null; a missing id reads as 0.
     */
    private val internalReservationId: Long
            by lazy {
                arguments
                    ?.getLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID)
                    ?: throw IllegalArgumentException("failed to get internalReservationId")
            }

    /**
     * create stores -1 when no vehicle id is given, so -1 reaches ReservationOrderTransition in
     * that case; as above, an absent key reads as 0, not as an error.
     */
    private val vehicleId: Long
            by lazy {
                arguments
                    ?.getLong(BUNDLE_KEY_VEHICLE_ID)
                    ?: throw IllegalArgumentException("failed to get internalReservationId")
            }

    /**
     * Read the same way as mainScreen, with the same version split and the same exception on
     * absence.
     */
    private val reservationMode: ReservationMode
            by lazy {
                arguments?.let {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        @Suppress("DEPRECATION")
                        it.getSerializable(BUNDLE_KEY_RESERVATION_MODE) as? ReservationMode
                    } else {
                        it.getSerializable(
                            BUNDLE_KEY_RESERVATION_MODE,
                            ReservationMode::class.java
                        )
                    }
                } ?: throw IllegalArgumentException("failed to get ReservationMode")
            }

    /**
     * Reading viewModel and its clusterConfig here builds the presenter first, so first use of
     * searchMap also resolves the lazy arguments.
     */
    private val searchMap: ArrivalClusterMap
            by inject {
                parametersOf(viewModel, viewModel.clusterConfig, reservationMode)
            }

    /**
     * The presenter is built from three Bundle values, so its first access throws if the arguments
     * are absent.
     */
    private val viewModel: MapSearchPresenter
            by inject {
                Logger.debug("viewModel set reservationMode:$reservationMode, internalReservationId:$internalReservationId")
                parametersOf(reservationMode, departureStationId, internalReservationId)
            }

    /**
     * Assigned in onCreate; using it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionFragment: PermissionFragment

    private lateinit var locationServiceChecker: LocationServiceChecker

    /**
     * Stays null until onCreateOptionsMenu runs, or if the menu has no search item, and then
     * expandSearchView and collapseSearchView do nothing.
     */
    private var searchMenuItem: MenuItem? = null

    private fun expandSearchView() {
        searchMenuItem?.expandActionView()
    }

    private fun collapseSearchView() {
        searchMenuItem?.collapseActionView()
    }

    /** The activity counts progress holds, so each shown progress is released exactly once. */
    private var progressShown = false

    /**
     * placeSearching may emit true several times in a row; the flag makes only the first of them
     * call onNavigationUp.
     */
    private fun showProgress() {
        if (!progressShown) {
            progressShown = true
            onNavigationUp()
        }
    }

    /**
     * Only a matching earlier showProgress lets this call onNavigationDown, so a false that comes
     * before any true is ignored.
     */
    private fun hideProgress() {
        if (progressShown) {
            progressShown = false
            onNavigationDown()
        }
    }

    private fun showToast(messageId: Int) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
    }

    private fun handleError(e: Throwable) {
        // Only VeldeVexScreen reports the exception; every screen still goes through the
        // transition handler below.
        when (mainScreen) {
            is VeldeVexScreen -> tracker.recordException(ScreenId.ReturnStationSelect.title, e, internalReservationId)
            else -> {}
        }
        // TransitionAction.Stay keeps this screen. A pending result is kept in
        // processErrorResultRef until a dialog callback with a foreign request code takes it with
        // getAndSet(null).
        val pendingRequest = processViewModel.processError(this, ErrorInstruction(e, TransitionAction.Stay))
        if (pendingRequest.isPending) {
            processErrorResultRef.getAndSet(pendingRequest)
        }
    }

    /**
     * Runs from onViewCreated, so the map container exists. The new map starts at the presenter's
     * camera position, and getMapAsync hands the GoogleMap to searchMap once it is ready.
     */
    private fun attachMapFragment() {
        Logger.debug("prepareMapFragment")
        val mapFragment: SupportMapFragment =
            SupportMapFragment.newInstance(GoogleMapOptions().camera(viewModel.buildCameraPosition())).apply {
                getMapAsync(searchMap)
            }

        childFragmentManager.beginTransaction()
            .replace(R.id.map_station_return, mapFragment)
            .commit()
    }

    /**
     * Called on every onResume. Each subscription observes on the main thread, because the
     * handlers touch views, menus and the map, and each one is added to resumeDisposables.
     */
    private fun subscribeToViewModel() {
        Logger.debug("registerSubscribes")
        resumeDisposables.add(
            viewModel.searchResultPending.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A true value opens the search field and a false value closes it.
                    if (it) {
                        expandSearchView()
                    } else {
                        collapseSearchView()
                    }
                }, {
                    Logger.error(it)
                })
        )

        resumeDisposables.add(
            viewModel.placeSearching.observeOn(AndroidSchedulers.mainThread()).subscribe({
                // The guarded progress helpers keep the up and down calls paired whatever order
                // the values arrive in.
                if (it) {
                    showProgress()
                } else {
                    hideProgress()
                }
            }, {
                Logger.error(it)
            })
        )

        resumeDisposables.add(
            viewModel.refreshEvents.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    Logger.debug("quick search event")
                    // A refresh toggles the search field: it closes it when open and opens it when
                    // closed. Nothing happens before the menu exists.
                    searchMenuItem?.let {
                        if (it.isActionViewExpanded) {
                            collapseSearchView()
                        } else {
                            expandSearchView()
                        }
                    }
                }, {
                    Logger.error(it)
                })
        )

        resumeDisposables.add(
            viewModel.mapInstructionEvents.observeOn(AndroidSchedulers.mainThread()).subscribe {
                Logger.debug("moveMapEvent instruction $it")
                searchMap.movePosition(it.latLng, it.zoom, it.animation)
            }
        )

        resumeDisposables.add(
            viewModel.searchEvents.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.debug("my location event")
                    // The outcome comes back through onResult and may lead on to the permission
                    // request.
                    locationServiceChecker.checkLocation()
                }, {
                    Logger.error(it)
                })
        )

        resumeDisposables.add(
            viewModel.arrivalStations.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.debug("show station event : $it")
                    // The departure station id and the current stationNameState value go with the
                    // stations so the map can draw them together.
                    searchMap.showStationMarkers(it, departureStationId, viewModel.stationNameState.get())
                }, {
                    Logger.error(it)
                })
        )

        resumeDisposables.add(
            viewModel.mapMoveEvents.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Zooms so that at least minDisplayCount of the given stations fit, with
                // paddingRate as the margin.
                searchMap.adjustZoomLevel(it.stations, it.minDisplayCount, it.paddingRate)
            }
        )

        resumeDisposables.add(
            viewModel.locationErrorEvents.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ throwable ->
                    Logger.debug("location error event : $throwable")
                    // Place searching is ended before the error dialog opens; that dialog's result
                    // codes only lead to disableSearch in the callbacks below.
                    viewModel.endPlaceSearching()
                    MessageDialogFragment.showError(
                        this,
                        REQUEST_CODE_31003,
                        throwable,
                        null
                    )
                }, {
                    Logger.error(it)
                })
        )

        resumeDisposables.add(
            viewModel.cameraEvents.observeOn(AndroidSchedulers.mainThread()).subscribe {
                Logger.debug("areaSearchEvent")
                // Old markers are cleared before the area search, so results from the previous
                // camera area are not left on the map.
                searchMap.clearStationMarkers()
                viewModel.searchArea()
            }
        )

        resumeDisposables.add(
            viewModel.stationSelectEvents.observeOn(AndroidSchedulers.mainThread()).subscribe {
                Logger.debug("onMarkerClickCommand")
                // A station selection moves on to the reservation order screen, carrying the mode,
                // reservation id, vehicle id (possibly -1) and mainScreen.
                startTransitions(
                    listOf(
                        ReservationOrderTransition(
                            reservationMode,
                            internalReservationId,
                            vehicleId,
                            mainScreen
                        )
                    )
                )
            }
        )

        resumeDisposables.add(
            viewModel.notificationEvents.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.debug("notificationEvent")
                    when (it) {
                        // The two "not found" dialogs end place searching first and use 31001 and
                        // 31002. The toast cases only show a message, and other ids are ignored.
                        MessageId.DIALOG_AREA_SEARCH_STATION_NOT_FOUND -> {
                            viewModel.endPlaceSearching()
                            MessageDialogFragment.showAreaStationNotFound(this, REQUEST_CODE_31001, null)
                        }
                        MessageId.DIALOG_TEXT_SEARCH_STATION_NOT_FOUND -> {
                            viewModel.endPlaceSearching()
                            MessageDialogFragment.showTextStationNotFound(this, REQUEST_CODE_31002, null)
                        }
                        MessageId.TOAST_TEXT_SEARCH_FAILED -> {
                            showToast(R.string.message_t00001)
                        }
                        MessageId.TOAST_SEARCH_RESULT_VEHICLE_NOT_FOUND -> {
                            showToast(R.string.message_t00004)
                        }
                        MessageId.TOAST_SEARCH_SCALE_LIMIT_OVER -> {
                            showToast(R.string.message_t00005)
                        }
                        else -> {
                            /* no-op */
                        }
                    }
                }, {
                    Logger.error(it)
                })
        )

        resumeDisposables.add(
            viewModel.cancelEvents.observeOn(AndroidSchedulers.mainThread()).subscribe {
                Logger.debug("onCancelCommand")
                // A cancel and a search error take the same path: markers are cleared and the
                // throwable goes to handleError.
                searchMap.clearStationMarkers()
                handleError(it)
            }
        )
        resumeDisposables.add(
            viewModel.searchErrorEvents.observeOn(AndroidSchedulers.mainThread()).subscribe {
                Logger.debug("onErrorCommand")
                searchMap.clearStationMarkers()
                handleError(it)
            }
        )
    }

    //
    // Overrides
    //

    override fun createFragmentSetting() = FragmentSetting.Builder().run {
        // Turns on the toolbar with an up arrow, uses the search-and-filter menu and sets the
        // return-station title.
        setToolbarEnabled(true)
        setHomeAsUpEnabled(true)
        setMenuResId(R.menu.toolbar_search_filter_option)
        setTitleResId(R.string.title_return_station_selection)
        build()
    }

    override val screenInfo: ScreenId get() = screen

    /**
     * Exposes the presenter to the base screen as its only extension.
     */
    override val extensions: List<MainViewModelBase> get() = listOf(viewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.debug("onCreate")
        // Both helpers are attached here, before any resume subscription can call checkLocation or
        // a permission request.
        locationServiceChecker = LocationServiceChecker.attach(this)
        permissionFragment = PermissionFragment.getOrAdd(this)
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The action view is cast to SearchView without a check. The trailing also runs even when
        // findItem returns null, so searchMenuItem can become null.
        menu.findItem(R.id.appBarSearch)?.also {
            (it.actionView as SearchView).apply {
                queryHint = context.getString(R.string.address_search)
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning true on every text change consumes it, so only a submitted query
                    // starts a search.
                    override fun onQueryTextChange(newText: String?) = true

                    // The submit handler starts placeSearchAndMove and returns false, which leaves
                    // SearchView to do its default submit handling.
                    override fun onQueryTextSubmit(query: String) = false.also {
                        viewModel.placeSearchAndMove(query)
                    }
                })
            }
        }.also {
            searchMenuItem = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.debug("onCreateView")
        return DataBindingUtil.inflate<FabBarBinding>(
            inflater, R.layout.fragment_search_return_station_select, container, false
        ).also {
            // Binding to the view lifecycle owner lets the layout follow presenter state only
            // while the view exists.
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel(viewModel)
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug("onDestroyView")
        // Looks for a fragment at the map container id in the activity's fragment manager and
        // removes it when one is found.
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.findFragmentById(R.id.map_station_return)
            ?.also {
                fragmentManager.beginTransaction().remove(it).commit()
            }
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("onPause")
        // Leaving the screen closes an open search field.
        collapseSearchView()
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("onResume")
        // Subscriptions are made here rather than in onCreate, so events are handled only while
        // the fragment is resumed.
        subscribeToViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.debug("onViewCreated")
        // The map fragment is placed before the presenter sets its startup position.
        attachMapFragment()
        viewModel.setStartupLatLng()
    }

    /**
     * A true result asks for both fine and coarse location permissions; false is only logged.
     */
    override fun onResult(grant: Boolean) {
        Logger.debug("onResultLocationPermission $grant")
        if (grant) {
            permissionFragment.requestMissingPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        } else {
            Logger.debug("deny.")
        }
    }

    override fun onPermissionResult(permissionResult: PermissionResult, permissions: Array<String>, grantResults: IntArray) {
        Logger.debug("onResultPermission $permissionResult $permissions $grantResults")
        // The current location is requested only when no permission was denied.
        if (permissionResult.deniedList.isEmpty()) {
            viewModel.awaitCurrentLocation()
        }
    }

    /**
     * Every positive answer first calls disableSearch. Codes 31001 and 31003 need nothing more,
     * 31002 closes the search field, and any other code belongs to an error dialog and takes the
     * stored pending result, leaving null behind.
     */
    override fun onPositive(requestCode: Int, obj: Serializable?) {
        viewModel.disableSearch()
        when (requestCode) {
            REQUEST_CODE_31003, REQUEST_CODE_31001 -> {
                /* no-op */
            }
            REQUEST_CODE_31002 -> {
                collapseSearchView()
            }
            else -> {
                processViewModel.processErrorPositive(
                    this,
                    processErrorResultRef.getAndSet(null),
                    requestCode,
                    obj
                )
            }
        }
    }

    /**
     * Matches onPositive, except that all three local codes, 31002 included, are no-ops; other
     * codes go to processErrorNeutral with the stored result.
     */
    override fun onNeutral(requestCode: Int, obj: Serializable?) {
        viewModel.disableSearch()
        when (requestCode) {
            REQUEST_CODE_31003, REQUEST_CODE_31001, REQUEST_CODE_31002 -> {
                /* no-op */
            }
            else -> {
                processViewModel.processErrorNeutral(
                    this,
                    processErrorResultRef.getAndSet(null),
                    requestCode,
                    obj
                )
            }
        }
    }

    /**
     * Same split as onNeutral; a foreign code passes the stored pending result to
     * processErrorNegative and clears it.
     */
    override fun onNegative(requestCode: Int, obj: Serializable?) {
        viewModel.disableSearch()
        when (requestCode) {
            REQUEST_CODE_31003, REQUEST_CODE_31001, REQUEST_CODE_31002 -> {
                /* no-op */
            }
            else -> {
                processViewModel.processErrorNegative(
                    this,
                    processErrorResultRef.getAndSet(null),
                    requestCode,
                    obj
                )
            }
        }
    }

    companion object {
        /**
         * Codes 31001 and 31002 belong to the area and text "station not found" dialogs, and 31003
         * to the location error dialog.
         */
        private const val REQUEST_CODE_31001 = 31001
        private const val REQUEST_CODE_31002 = 31002
        private const val REQUEST_CODE_31003 = 31003

        /**
         * Keys shared by create and the lazy argument readers; a change must be made on both
         * sides.
         */
        private const val BUNDLE_KEY_MAIN_SCREEN = "BUNDLE_KEY_MAIN_SCREEN"
        private const val BUNDLE_KEY_DEPARTURE_STATION_ID = "BUNDLE_KEY_DEPARTURE_STATION_ID"
        private const val BUNDLE_KEY_INTERNAL_RESERVATION_ID = "BUNDLE_KEY_INTERNAL_RESERVATION_ID"
        private const val BUNDLE_KEY_VEHICLE_ID = "BUNDLE_KEY_VEHICLE_ID"
        private const val BUNDLE_KEY_RESERVATION_MODE = "BUNDLE_KEY_RESERVATION_MODE"

        /**
         * JvmStatic lets Java callers use ReturnStationSelectFragment.create without going
         * through Companion.
         */
        @JvmStatic
        fun create(
            departureStationId: String,
            internalReservationId: Long,
            vehicleId: Long?,
            reservationMode: ReservationMode,
            mainScreen: SealedSerializable
        ): ReturnStationSelectFragment {
            return ReturnStationSelectFragment().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_KEY_DEPARTURE_STATION_ID, departureStationId)
                    putLong(BUNDLE_KEY_INTERNAL_RESERVATION_ID, internalReservationId)
                    // A null vehicle id is stored as -1, because a Bundle long cannot hold null.
                    putLong(BUNDLE_KEY_VEHICLE_ID, vehicleId ?: -1L)
                    putSerializable(BUNDLE_KEY_MAIN_SCREEN, mainScreen)
                    putSerializable(BUNDLE_KEY_RESERVATION_MODE, reservationMode)
                }
            }
        }
    }
}
