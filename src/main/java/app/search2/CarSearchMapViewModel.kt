/*
 * Runs a map-based car and station search and keeps the map, the search filter and the shared
 * repository in step. The map reports readiness, camera moves, idle positions and station taps
 * through the cluster-map callbacks. Those callbacks save position and zoom in the repository and
 * complete the deferred flags that searches and location code wait on. A search first checks the
 * zoom against a configured limit, then asks the repository to search, and the resulting stations
 * come back through one subscription that draws them only while a search is pending and a minimum
 * display count is set. Date changes are normalized, copied into the filter repository and saved,
 * and each one starts an area search.
 */
package app.search2

import android.app.Application
import android.os.Bundle
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import jp.co.melneren.mobility.service.storage.model.search.SearchFilteringDepartureStation
import jp.co.melneren.mobility.service.storage.model.search.StationList
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfo
import jp.co.melneren.toyotashare2.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.livedata.wrapObservable
import app.location.LocationTracker
import app.logging.Logger
import app.map2.ClusterOptions
import app.map2.StationClusterMap
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.data.DataRepository
import app.data.NowDateTimeService
import app.data.SearchFilteringRepository
import app.ui.BaseViewModel
import app.ui.MainViewModelBase
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.optionals.getOrNull

/**
 * Abstract so that each subclass supplies its own location observer; the view model also acts as
 * the cluster map's callback, so every map event lands in the overrides further down.
 */
abstract class CarSearchMapViewModel(
    application: Application,
    val nowDateTimeService: NowDateTimeService,
    protected val dataRepository: DataRepository,
    protected val searchFilteringRepository: SearchFilteringRepository,
    private val locationClient: LocationTracker,
    private val placesClient: PlacesClient,
) :
    MainViewModelBase(application), StationClusterMap.Callback {
    /**
     * Set per search type by applySearchResultMinDisplay and put back to 0 after drawing or after
     * a failed search; while it is 0, emitStationInstructions draws nothing.
     */
    private var minDisplayCount: Int = 0
    private val defaultLatLng = dataRepository.getConfig().appConfig.map.defaultLatLng
    protected val defaultScale = dataRepository.getConfig().appConfig.map.defaultScale
    /**
     * A missing padding rate in the config falls back to 0f.
     */
    private val defaultPaddingRate = dataRepository.getConfig().appConfig.map.defaultPaddingRate ?: 0f
    val clusterConfig = dataRepository.getConfig().appConfig.clusterConfig
    /**
     * Set by setLoading, cleared by clearLoading, kept across recreation through the bundle and
     * read through isDialogShowing.
     */
    protected var isShowDialog = AtomicBoolean(false)
        private set
    /**
     * Completed by onClusterReady. The setter is private and the shown code never replaces it, so
     * once the map is ready every later await returns at once.
     */
    protected var mapReadyFlag = CompletableDeferred<Boolean>()
        private set
    /**
     * Completed by onCameraChanged. onAction swaps in a fresh deferred after the old one has
     * completed, so code awaiting it waits for the next idle after a move.
     */
    protected var cameraIdleFlag = CompletableDeferred<Boolean>()
        private set
    /**
     * True from the start of a repository search until its stations are drawn or the search fails;
     * observeReservableStations ignores station updates while it is false.
     */
    private val loadingFlag = AtomicBoolean(false)

    val searchLoading = ObservableValue(false).also { disposables.add(it) }
    val dialogVisible = ObservableValue(false, BaseViewModel.defaultOption()).also { disposables.add(it) }
    val departureDateTime = ObservableValue(dataRepository.savedDepartureDateTime).also { disposables.add(it) }
    /**
     * Re-formatted on every departure change, using the device's current offset and the pattern
     * from the string resource; arrivalDateTimeText below follows the same rule.
     */
    val departureDateTimeText = departureDateTime.map {
        it.withOffsetSameInstant(OffsetDateTime.now().offset).format(DateTimeFormatter.ofPattern(application.getString(R.string.format_date_mmddhhmm)))
    }.wrapObservable().also { disposables.add(it) }

    val arrivalDateTime = ObservableValue(dataRepository.savedArrivalDateTime).also { disposables.add(it) }
    val arrivalDateTimeText = arrivalDateTime.map {
        it.withOffsetSameInstant(OffsetDateTime.now().offset).format(DateTimeFormatter.ofPattern(application.getString(R.string.format_date_mmddhhmm)))
    }.wrapObservable().also { disposables.add(it) }

    /**
     * Shown after gesture or on-map UI camera moves and by startLocationTimeoutCheck; hidden once
     * checkReservableStationInfo has run.
     */
    val isShowSearchButton = ObservableValue(true).also { disposables.add(it) }
    val serviceMode = ObservableValue(dataRepository.serviceMode).also { disposables.add(it) }
    /**
     * Holds the latest info from the repository, or Default when the repository emits an empty
     * value.
     */
    val reservableStationInfo = ObservableValue(VehicleReservableStationInfo.Default).also { disposables.add(it) }

    /**
     * Each relay is emitted to only when isEnabled is true, through the guarded helpers below,
     * except mapInstructionsBroadcast.
     */
    val searchRequest = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val arrivalStationNames = ControlledRelay<String>().also { disposables.add(it) }
    val departureStationNames = ControlledRelay<String>().also { disposables.add(it) }
    val notificationType = ControlledRelay<MessageId>().also { disposables.add(it) }
    val errorSubject = ControlledRelay<Throwable>().also { disposables.add(it) }
    val departureSearchSubject = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val arrivalSearchSubject = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val loadingSubject = ControlledRelay<Boolean>().also { disposables.add(it) }
    val searchResultEvent = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val locationErrorSubject = ControlledRelay<Throwable>().also { disposables.add(it) }
    val cancelSubject = ControlledRelay<CancellationException>().also { disposables.add(it) }
    /**
     * Carries camera positions through emitMapInstructions, while mapInstructionsBroadcast carries
     * station lists and is emitted to without the enabled check.
     */
    val mapInstructionsSubject = ControlledRelay<ClusterOptions>().also { disposables.add(it) }
    val mapInstructionsBroadcast = ControlledRelay<ClusterOptions>().also { disposables.add(it) }

    /** The stations the last search drew: other screens' searches replace the shared station cache. */
    private var drawnStations = emptyList<StationList>()

    init {
        // Once per view model: a subscription made on each resume would be handed the cached (old)
        // stations and could draw them for a search already under way.
        observeReservableStations()
    }

    /**
     * Has no field of its own: reads and writes go straight to dataRepository, so every search
     * reads whatever position the map last saved.
     */
    protected var currentLatLng: LatLng
        get() = dataRepository.lastLatLng
        set(value) {
            dataRepository.saveLastLatLng(value)
        }

    protected var currentScale: Float
        get() = dataRepository.getLastScale()
        set(value) {
            dataRepository.saveLastScale(value)
        }

    abstract fun launchLocationObserver(): Job

    /**
     * Does a two-step Places lookup: autocomplete limited to country "jp", then a fetch of the
     * first prediction's ID and LAT_LNG. On success the place becomes the current location, the
     * camera moves there and a quick search starts. Failures show a toast and close the dialog.
     */
    fun searchPlaceByQuery(query: String) {
        launch {
            searchLoading.value = true
            val client = placesClient
            client.findAutocompletePredictions(
                FindAutocompletePredictionsRequest.builder().setCountries("jp").setQuery(query).build()
            )
                .addOnSuccessListener { findResponse ->
                    if (findResponse.autocompletePredictions.isNotEmpty()) {
                        val req = FetchPlaceRequest.builder(
                            findResponse.autocompletePredictions.first().placeId,
                            listOf(Place.Field.ID, Place.Field.LAT_LNG)
                        ).build()
                        client.fetchPlace(req)
                            .addOnSuccessListener { response ->
                                Logger.i("place found: " + response.place.latLng)
                                // query as the new location
                                currentLatLng = response.place.latLng!!
                                emitMapInstructions(
                                    ClusterOptions.Builder()
                                        .setPosition(response.place.latLng!!)
                                        .build()
                                )
                                // The quick search reads currentLatLng from the repository, so it
                                // searches at the place just saved.
                                searchWithType(SearchType.QuickSearch)
                                dialogVisible.value = false
                            }
                            .addOnFailureListener {
                                Logger.w("place not found")
                                emitNotification(MessageId.TOAST_TEXT_SEARCH_FAILED)
                                dialogVisible.value = false
                            }
                    } else {
                        // When there are no predictions, a dialog message is shown and
                        // dialogVisible is left as it is.
                        emitNotification(MessageId.DIALOG_TEXT_SEARCH_STATION_NOT_FOUND)
                    }
                }
                .addOnFailureListener { exception ->
                    Logger.e(exception, "place not found")
                    emitNotification(MessageId.TOAST_TEXT_SEARCH_FAILED)
                    dialogVisible.value = false
                }
            searchLoading.value = false
        }
    }

    /**
     * update the latLng for the last location and start auto search
     */
    protected suspend fun updateCurrentLocation() {
        // Both waits must come first so that the map exists and the saved camera position is
        // settled before it is read and replaced.
        mapReadyFlag.await()
        cameraIdleFlag.await()
        var latLng: LatLng? = null
        try {
            // fetchLastLocation can fail after its 5-second timeout; the catch below absorbs that
            // and any other error.
            val locationResult = fetchLastLocation().getOrNull()
            if (locationResult != null) {
                val lastLocation = locationResult.lastLocation
                if (lastLocation != null) {
                    Logger.d("got: $lastLocation")
                    latLng = LatLng(lastLocation.latitude, lastLocation.longitude)
                }
            }
        } catch (e: Throwable) {
            // falls back to the last saved position
        }
        // With no fix, the saved position is written back unchanged, and the camera still
        // recenters there at the saved zoom before the auto search.
        currentLatLng = latLng ?: currentLatLng
        emitMapInstructions(
            ClusterOptions.Builder()
                .setZoom(currentScale)
                .setPosition(currentLatLng)
                .build()
        )
        searchWithType(SearchType.AutoSearch)
    }

    /**
     * Only persists repository state; it starts no search itself.
     */
    fun reloadSearchData() {
        dataRepository.saveState()
    }

    /**
     * Fetches the reservable-station info again. A total count of 0 or less shows the area dialog;
     * otherwise an applicable count of 0 or less shows the vehicle toast. When the info is null or
     * both counts are positive, no message is shown. The search button is hidden in every case.
     */
    suspend fun checkReservableStationInfo() {
        Logger.d("checkReservableStationInfo start")
        val stationInfo = dataRepository.fetchReservableStation()
        if (stationInfo != null) {
            if (stationInfo.totalStationCount <= 0) {
                withContext(Dispatchers.Main) {
                    emitNotification(MessageId.DIALOG_AREA_SEARCH_STATION_NOT_FOUND)
                }
            } else if (stationInfo.applicableStationCount <= 0) {
                withContext(Dispatchers.Main) {
                    emitNotification(MessageId.TOAST_SEARCH_RESULT_VEHICLE_NOT_FOUND)
                }
            }
        }
        isShowSearchButton.value = false
    }

    /**
     * Only waits for repository initialization; the returned Job lets the caller join or cancel
     * that wait.
     */
    fun startAutoSearch(): Job {
        return launch {
            dataRepository.awaitInitialization()
        }
    }

    /**
     * search stations/cars for requested type
     *
     * @param searchType the search cause
     */
    fun searchWithType(searchType: SearchType) {
        // The count is set before the coroutine starts, so stations arriving for this search use
        // this type's minimum.
        applySearchResultMinDisplay(searchType)
        when (searchType) {
            // For these four types the displayed dates are reloaded from the filter when searching
            // is enabled; NoSearchType keeps the dates already shown.
            SearchType.AutoSearch, SearchType.QuickSearch, SearchType.AreaSearch, SearchType.UrlScheme ->
                if (dataRepository.isSearchEnabled) {
                    departureDateTime.value = searchFilteringRepository.departureDateTime
                    arrivalDateTime.value = searchFilteringRepository.returnDateTime
                }
            else -> {}
        }
        // Position and zoom are read when the coroutine runs and then passed as plain values.
        launch { requestSearchCarAndStation(currentLatLng, currentScale) }
    }

    fun clearLoading() {
        isShowDialog.set(false)
    }

    fun setLoading() {
        isShowDialog.set(true)
    }

    fun startAreaSearch() {
        searchWithType(SearchType.AreaSearch)
    }

    /**
     * Searches only when the zoom is at or above the configured limit; for example, with a limit
     * of 12, zoom 11.5 shows the scale toast and searches nothing. After the repository search, a
     * set group switch flag shows the authority dialog, and otherwise checkReservableStationInfo
     * decides the result message.
     */
    private suspend fun requestSearchCarAndStation(latLng: LatLng, scale: Float) {
        Logger.d("requestSearchCarAndStation ${latLng} ${scale}")
        // stays false unless the search was started and completed normally
        var searchStarted = false
        try {
            dataRepository.awaitInitialization()
            val searchScaleLimit = dataRepository.getConfig().appConfig.externalParameter.searchScaleLimit
            if (searchScaleLimit <= scale) {
                Logger.d("requestSearchCarAndStation loading start ${searchScaleLimit}")
                searchLoading.value = true
                // Set before the repository search so that the station update it triggers gets
                // past the observer's guard.
                loadingFlag.set(true)
                dataRepository.searchCarAndStation(latLng)
                val reservableStation = dataRepository.fetchReservableStation()
                if (reservableStation != null) {
                    if (reservableStation.memberGroupSwitchFlag) {
                        withContext(Dispatchers.Main) {
                            emitNotification(MessageId.DIALOG_GROUP_OUT_AUTHORITY)
                        }
                    } else {
                        checkReservableStationInfo()
                    }
                }
                // After a successful search loadingFlag stays true, and emitStationInstructions
                // clears it when the stations are drawn.
                searchStarted = true
            } else {
                withContext(Dispatchers.Main) {
                    emitNotification(MessageId.TOAST_SEARCH_SCALE_LIMIT_OVER)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation goes to cancelSubject; any other error goes to locationErrorSubject, in
            // both cases only while the relay is enabled.
            Logger.w(e)
            if (cancelSubject.isEnabled) cancelSubject.emit(e)
        } catch (e: Throwable) {
            Logger.e(e)
            if (locationErrorSubject.isEnabled) locationErrorSubject.emit(e)
        } finally {
            // After a scale-limit refusal or an error, the minimum count drops to 0 and the flag
            // clears, so a late station update is not drawn for this search.
            if (!searchStarted) {
                resetSearchType()
                loadingFlag.set(false)
            }
            searchLoading.value = false
        }
    }

    /**
     * reset the minimum display count of the search result
     */
    private fun resetSearchType() {
        applySearchResultMinDisplay(SearchType.NoSearchType)
    }

    /**
     * Maps a search type to its configured minimum count. A missing config, a missing entry or
     * NoSearchType gives 0; for example, an autoSearch setting of 3 makes an auto search use 3.
     */
    private fun applySearchResultMinDisplay(searchType: SearchType) {
        val countSetting = dataRepository.getConfig().appConfig.searchResultMinDisplay
        var count = 0
        if (countSetting != null) {
            when (searchType) {
                SearchType.AutoSearch -> count = countSetting.autoSearch ?: 0
                SearchType.QuickSearch -> count = countSetting.quickSearch ?: 0
                SearchType.AreaSearch -> count = countSetting.areaSearch ?: 0
                SearchType.UrlScheme -> count = countSetting.urlScheme ?: 0
                SearchType.NoSearchType -> {}
            }
        }
        minDisplayCount = count
    }

    private fun stopLocationUpdates() {
        locationClient.stop()
    }

    /**
     * Errors from starting the tracker are logged and not rethrown, so resuming goes on without
     * location updates.
     */
    fun startLocationUpdates() {
        try {
            Logger.d("start location : ${locationClient.start()}")
        } catch (ce: CancellationException) {
            Logger.w(ce)
        } catch (e: Throwable) {
            Logger.e(e)
        }
    }

    /**
     * save departure location `latLng`
     *
     * @param latLng the location to be saved as departure location
     */
    private fun saveDepartureStation(latLng: LatLng) {
        // Stores a departure station made only from the coordinates, then signals searchRequest;
        // any failure is logged.
        try {
            val departureStation = SearchFilteringDepartureStation()
            departureStation.latitude = latLng.latitude
            departureStation.longitude = latLng.longitude
            searchFilteringRepository.setDepartureStation(departureStation)
            if (searchRequest.isEnabled) searchRequest.emit(ClickSignal)
        } catch (e: Throwable) {
            Logger.e(e)
        }
    }

    /**
     * Normalizes the arrival time through the repository and leaves departure as it is, then
     * copies both into the filter, saves and runs an area search.
     */
    fun updateArrivalDateTime(value: OffsetDateTime) {
        clearLoading()
        Logger.d("updateArrivalDateTime : $value")
        arrivalDateTime.value = dataRepository.normalizeDateTime(value)
        searchFilteringRepository.departureDateTime = departureDateTime.get()
        searchFilteringRepository.returnDateTime = arrivalDateTime.get()
        dataRepository.saveState()
        startAreaSearch()
    }

    /**
     * Unlike the update methods, it does not normalize or adjust the dates.
     */
    fun updateDateTimes() {
        val departureDt = searchFilteringRepository.departureDateTime
        val arrivalDt = searchFilteringRepository.returnDateTime
        Logger.d("updateDateTime: departureDateTime($departureDt) - arrivalDateTime($arrivalDt)")
        // The search conditions screen wrote the dates into the filter; they are shown as they are.
        departureDateTime.value = departureDt
        arrivalDateTime.value = arrivalDt
        startAreaSearch()
    }

    /**
     * After normalizing departure, the repository may return a new arrival; null keeps the current
     * arrival. Both are then written to the filter and saved before the area search.
     */
    fun updateDepartureDateTime(value: OffsetDateTime) {
        Logger.d("updateDepartureDateTime : $value")
        clearLoading()
        departureDateTime.value = dataRepository.normalizeDateTime(value)
        val nextArrival = dataRepository.adjustArrivalDateTime(departureDateTime.get(), arrivalDateTime.get())
        if (nextArrival != null) {
            arrivalDateTime.value = nextArrival
        }
        searchFilteringRepository.departureDateTime = departureDateTime.get()
        searchFilteringRepository.returnDateTime = arrivalDateTime.get()
        dataRepository.saveState()
        startAreaSearch()
    }

    /**
     * Starts a new filter generation; any failure is only logged.
     */
    fun resetSearchFilter() {
        try {
            searchFilteringRepository.newGeneration()
        } catch (e: Throwable) {
            Logger.e(e)
        }
    }

    /**
     * Suspends until the tracker's first location emission within 5 seconds, or resumes with the
     * stream's error. The Rx subscription is added to pauseDisposables.
     */
    protected suspend fun fetchLastLocation(): Optional<LocationResult> = suspendCancellableCoroutine { cont ->
        Logger.d("lastLocationResult")
        // RxJava's timeout raises TimeoutException when nothing arrives in time; take(1) ends the
        // stream after the first value.
        val disposable = locationClient.locationUpdates.timeout(5L, TimeUnit.SECONDS).take(1L).subscribe(
            { r: Optional<LocationResult> ->
                Logger.d("subscribe $r")
                cont.resume(r)
            },
            { cont.resumeWithException(it) })
        pauseDisposables.add(disposable)
    }

    /**
     * Instructions sent while the relay is disabled are dropped, not queued.
     */
    protected fun emitMapInstructions(mapInstructions: ClusterOptions) {
        if (mapInstructionsSubject.isEnabled)
            mapInstructionsSubject.emit(mapInstructions)
    }

    protected fun emitNotification(notificationType: MessageId) {
        if (this.notificationType.isEnabled)
            this.notificationType.emit(notificationType)
    }

    private fun emitError(e: Throwable) {
        if (errorSubject.isEnabled) errorSubject.emit(e)
    }

    /**
     * Starts from the configured default position and scale; onClusterReady then moves the camera
     * to the saved one.
     */
    fun buildCameraPosition(): CameraPosition {
        return CameraPosition.Builder()
            .target(defaultLatLng)
            .zoom(defaultScale)
            .build()
    }

    /**
     * Called when a camera move starts.
     */
    override fun onAction(action: Int) {
        Logger.d("onCameraMoveStarted action:$action")
        // A completed deferred cannot be reset, so a new one is made; a still-pending one is kept
        // so its waiters resume on the coming idle.
        if (!cameraIdleFlag.isActive) {
            Logger.d("map moved job non active ")
            cameraIdleFlag = CompletableDeferred()
        }

        // Moves the app starts itself (developer animation) do not bring back the search button.
        if (action == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE || action == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
            isShowSearchButton.value = true
        }
    }

    /**
     * Each idle saves position and zoom to the repository and releases anything waiting on
     * cameraIdleFlag.
     */
    override fun onCameraChanged(latLng: LatLng, zoom: Float) {
        Logger.d("onCameraIdle LatLng :$latLng, Zoom:$zoom")
        currentLatLng = latLng
        currentScale = zoom
        cameraIdleFlag.complete(true)
    }

    override fun onClusterReady() {
        Logger.d("onMapReady")
        // Completing this lets pending searches proceed. The saved camera is then restored without
        // animation, and a recreated map shows the last search's stations again.
        mapReadyFlag.complete(true)
        emitMapInstructions(
            ClusterOptions.Builder()
                .setAnimation(false)
                .setPosition(currentLatLng)
                .setZoom(currentScale)
                .build()
        )
        // Re-sends the stations of the last draw, or an empty list before any draw.
        mapInstructionsBroadcast.emit(ClusterOptions.Builder().setStations(drawnStations).build())
    }

    /**
     * Saves state first, then sends the station ID to departureStationNames when solneTorFlag is
     * set and to arrivalStationNames otherwise.
     */
    override fun onStationSelected(station: StationList) {
        dataRepository.saveState()
        val isAvp = station.solneTorFlag
        if (isAvp) {
            if (departureStationNames.isEnabled)
                departureStationNames.emit(station.stationId)
        } else {
            if (arrivalStationNames.isEnabled)
                arrivalStationNames.emit(station.stationId)
        }
    }

    /**
     * Location updates are stopped before the base class handles the pause.
     */
    override fun onPause() {
        stopLocationUpdates()
        super.onPause()
    }

    /**
     * Restarts location updates and the subclass observer, then routes each departure search
     * signal to saveDepartureStation with the current position.
     */
    override fun onResume() {
        super.onResume()
        startLocationUpdates()
        launchLocationObserver()
        pauseDisposables.add(departureSearchSubject.subscribe {
            saveDepartureStation(currentLatLng)
        })
    }

    /**
     * With no bundle, both values keep their current state; missing keys fall back to dialog
     * hidden and button shown.
     */
    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        if (bundle != null) {
            isShowDialog.set(bundle.getBoolean("BUNDLE_KEY_IS_SHOW_DIALOG", false))
            isShowSearchButton.value = bundle.getBoolean("BUNDLE_KEY_IS_SHOW_SEARCH_BUTTON", true)
        }
    }

    /**
     * The two keys must match those read in onRestoreState.
     */
    override fun onSaveState(bundle: Bundle) {
        bundle.putBoolean("BUNDLE_KEY_IS_SHOW_DIALOG", isShowDialog.get())
        bundle.putBoolean("BUNDLE_KEY_IS_SHOW_SEARCH_BUTTON", isShowSearchButton.get())
        super.onSaveState(bundle)
    }

    /**
     * Subscribed once, from init. Every update sets reservableStationInfo, but stations are drawn
     * only for a pending search once the map is ready and the camera is idle.
     */
    private fun observeReservableStations() {
        val disposable = dataRepository.observeStationInfo()
            .subscribe({ vehicleStationInfo ->
                Logger.d("observe vehicle reservable station info : " + vehicleStationInfo)
                val info = vehicleStationInfo.toNullable() ?: VehicleReservableStationInfo.Default
                reservableStationInfo.value = info
                launch {
                    // Skips drawing when no search is pending or the update is empty; the value
                    // was already stored above.
                    if (!loadingFlag.get() || vehicleStationInfo.toNullable() == null) return@launch
                    // The shown code completes both flags only with true, so these checks go on as
                    // soon as each flag completes.
                    if (!mapReadyFlag.await()) return@launch
                    if (cameraIdleFlag.await()) {
                        emitStationInstructions(info)
                    }
                }
            }, { e: Throwable -> Logger.e(e) })
        disposables.add(disposable)
    }

    /**
     * With a minimum count of 0 (no search type, or after a reset), nothing is drawn and
     * loadingFlag stays as it is. Otherwise a copy of the list is kept for onClusterReady, sent
     * with padding and minimum, and the search state is cleared.
     */
    private fun emitStationInstructions(stations: VehicleReservableStationInfo) {
        if (minDisplayCount > 0) {
            drawnStations = stations.stationList.toList()
            mapInstructionsBroadcast.emit(ClusterOptions.Builder()
                .setPaddingRate(defaultPaddingRate)
                .setMinDisplayCount(minDisplayCount)
                .setStations(drawnStations)
                .build())
            resetSearchType()
            loadingFlag.set(false)
        }
    }

    /**
     * moves the map to the last known location once it is received
     */
    fun startLocationTimeoutCheck() {
        // Moves the camera to the first location the tracker reports, keeping the saved zoom.
        launch {
            try {
                val lr = fetchLastLocation().getOrNull()
                // With no result, no fix or an inactive coroutine, it returns without moving or
                // reporting an error.
                if (lr == null || lr.lastLocation == null || !isActive) {
                    Logger.d("Location result: " + lr + ", Coroutine active: " + isActive)
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    emitMapInstructions(
                        ClusterOptions.Builder()
                            .setLocation(lr.lastLocation!!)
                            .setZoom(currentScale)
                            .build()
                    )
                }
                // After moving, state is saved and the search button is shown so the user can
                // search the new area.
                dataRepository.saveState()
                isShowSearchButton.value = true
            } catch (ce: CancellationException) {
                Logger.i(ce, "location timeout")
                emitError(ce)
            } catch (te: TimeoutException) {
                Logger.d(te)
                emitError(te)
            } catch (e: Throwable) {
                Logger.e(e)
                emitError(e)
            }
        }
    }

    /**
     * Reads the same flag that setLoading and clearLoading change.
     */
    val isDialogShowing: Boolean
        get() = isShowDialog.get()
}
