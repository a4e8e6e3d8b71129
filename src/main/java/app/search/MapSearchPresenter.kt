/*
 * Drives a map screen for choosing a return station. Map callbacks record the camera position and
 * complete two deferreds (`mapReady`, `mapMoved`). `initSearch` waits on both before asking the
 * repository for returnable stations. Results, notifications, errors and camera instructions go
 * out through relays that the view observes. `onResume` starts location, runs the first area
 * search unless `searchedStation` is already set, and subscribes to the returnable-station cache.
 * `onPause` stops location. `placeSearchAndMove` turns a text query into a position through
 * Places, moves the camera there and searches again.
 */
package app.search

import android.app.Application
import android.os.Bundle
import app.data.DataRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.livedata.ObservableValue
import app.location.LocationTracker
import app.map2.ArrivalClusterMap
import app.map2.ArrivalClusterOptions
import app.search2.MessageId
import app.ui.BaseViewModel
import app.ui.MainViewModelBase
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.rxkotlin.addTo
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfo
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation
import jp.co.melneren.mobility.service.storage.model.reservation.SearchReturnableStationInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.optionals.getOrNull
import app.logging.Logger
import java.util.Optional
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements `ArrivalClusterMap.Callback`, so the map view reports readiness, camera movement and
 * station taps here. `reservationMode`, `stationId` and `reservationId` go unchanged into
 * `getReturnableStations`, whatever position the search is started from.
 */
class MapSearchPresenter(
    val reservationMode: ReservationMode,
    private val stationId: String,
    val reservationId: Long,
    application: Application,
    private val dataRepository: DataRepository,
    private val locationClient: LocationTracker,
    private val placesClient: PlacesClient,
) : MainViewModelBase(application), ArrivalClusterMap.Callback {
    /**
     * The default position and zoom come from the application config. They seed the camera state,
     * are the fallback when `setStartupLatLng` throws, and are the only values
     * `buildCameraPosition` uses.
     */
    private val defaultLatLng: LatLng = dataRepository.getApplicationConfig()
        .appConfig.map.defaultLatLng
    private val defaultScale: Float = dataRepository.getApplicationConfig()
        .appConfig.map.defaultScale
    val clusterConfig: ResponseApplicationConfig.AppConfig.StationClustering =
        dataRepository.getApplicationConfig().appConfig.clusterConfig
    private val searchEnabled: AtomicBoolean = AtomicBoolean(false)

    /**
     * Holds the last known camera target and zoom. Map callbacks, `setStartupLatLng` and place
     * search overwrite them, and each `searchStations` call passes them on.
     */
    private var currentLatLng = defaultLatLng
    private var currentZoom: Float = defaultScale
    /**
     * `onClusterReady` completes `mapReady`; a second `complete` on a finished deferred returns
     * false and changes nothing. `onAction` swaps `mapMoved` for a new deferred once the old one
     * has completed, so each gesture gets a fresh one for `onCameraChanged` to complete.
     */
    private var mapReady = CompletableDeferred<Boolean>()
    private var mapMoved = CompletableDeferred<Boolean>()
    /**
     * Set once a search result has been handled, and saved to and restored from the bundle. While
     * it is true, `startAreaSearchIfIdle` skips the automatic first search, so recreating the
     * screen does not repeat it.
     */
    private val searchedStation = AtomicBoolean(false)

    val placeSearching = ObservableValue(false).also { disposables.add(it) }
    val searchResultPending =
        ObservableValue(false, BaseViewModel.EmitMode.create()).also { disposables.add(it) }
    val userMoving = ObservableValue(true).also { disposables.add(it) }
    val arrivalStations =
        ControlledRelay<List<ArrivalStationInfo>>().also { disposables.add(it) }
    val stationNameState = ObservableValue(stationId).also { disposables.add(it) }
    val locationErrorEvents = ControlledRelay<Throwable>().also { disposables.add(it) }
    val refreshEvents = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val searchEvents = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val cameraEvents = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val notificationEvents = ControlledRelay<MessageId>().also { disposables.add(it) }
    val searchErrorEvents = ControlledRelay<Throwable>().also { disposables.add(it) }
    val cancelEvents = ControlledRelay<CancellationException>().also { disposables.add(it) }
    val mapInstructionEvents =
        ControlledRelay<ArrivalClusterOptions>().also { disposables.add(it) }
    val stationSelectEvents = ControlledRelay<ClickSignal>().also { disposables.add(it) }
    val mapMoveEvents = ControlledRelay<ArrivalClusterOptions>().also { disposables.add(it) }


    /**
     * Completes `mapReady` before issuing the move. The unanimated move uses `currentLatLng`,
     * which is whatever `setStartupLatLng` has set by then, or the config default.
     */
    override fun onClusterReady() {
        Logger.debug("onMapReady")
        mapReady.complete(true)
        moveMapPosition(
            ArrivalClusterOptions.Builder()
                .setAnimation(false)
                .setPosition(currentLatLng)
                .setZoom(currentZoom)
                .build()
        )
    }

    /**
     * An unfinished `mapMoved` is kept so that an `initSearch` already waiting on it is still
     * released by the next camera change. Action values 1 and 2 mark the user as moving; any other
     * value only renews the deferred.
     */
    override fun onAction(action: Int) {
        Logger.debug("onCameraMoveStarted")
        if (mapMoved.isActive.not()) {
            mapMoved = CompletableDeferred()
        }

        when (action) {
            1, 2 -> {
                userMoving.setValue(true)
            }
        }
    }

    /**
     * Stores the settled camera for the next search, then completes `mapMoved`, which lets a
     * waiting `initSearch` go on to the repository.
     */
    override fun onCameraChanged(latLng: LatLng, zoom: Float) {
        Logger.debug("onCameraIdle")
        currentLatLng = latLng
        currentZoom = zoom
        mapMoved.complete(true)
    }

    /**
     * The save runs on IO inside a coroutine, while `stationSelectEvents` is emitted at once, so
     * observers may react before the station has been stored.
     */
    override fun onStationSelected(station: ArrivalStationInfo) {
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                val refineInfo = ArrivalStationInfoRefine.from(station)
                dataRepository.saveArrivalStation(refineInfo)
            }
        }
        stationSelectEvents.emit(ClickSignal)
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("onPause")
        stopLocationUpdates()
    }

    /**
     * A null bundle leaves `searchedStation` false, so a fresh screen still runs the first area
     * search.
     */
    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        if (bundle != null) {
            searchedStation.set(bundle.getBoolean(BUNDLE_SEARCHED_STATION, false))
        }
    }

    /**
     * Location starts before the first search is launched. The search coroutine suspends until the
     * map is ready and has moved, so the cache subscription below is set up without waiting for
     * it.
     */
    override fun onResume() {
        super.onResume()
        Logger.debug("onResume")
        startLocation()
        startAreaSearchIfIdle()
        observeReturnableStationInfoCache()
    }

    override fun onSaveState(bundle: Bundle) {
        super.onSaveState(bundle)
        bundle.putBoolean(BUNDLE_SEARCHED_STATION, searchedStation.get())
    }

    /**
     * In Register mode the position comes from the first cached reservable station; in other modes
     * it comes from the stored reservation's arrival station, which also updates
     * `stationNameState`. Anything thrown becomes `defaultLatLng`, for example `first()` on an
     * empty station list throwing `NoSuchElementException`. A null result, such as no cache or no
     * reservation, leaves `currentLatLng` as it was.
     */
    fun setStartupLatLng() = launch(Dispatchers.IO) {
        val latlng = try {
            Logger.debug("set startup latLng")
            if (reservationMode == ReservationMode.Register) {
                val station3 = dataRepository.getReservableStationInfo()
                Logger.debug("departure StationCache $station3")
                station3?.stationList?.first()?.let {
                    LatLng(it.lat, it.lon)
                }
            } else {
                val reservationInfo = dataRepository.getReservation(reservationId)
                Logger.debug("arrival stationInfo $reservationInfo")
                reservationInfo?.let { info ->
                    val arrivalStation =
                        info.arrivalStation.target as ReservationArrivalStation

                    stationNameState.setValue(arrivalStation.stationId)
                    LatLng(arrivalStation.latitude, arrivalStation.longitude)
                }
            }
        } catch (t: Throwable) {
            defaultLatLng
        }
        if (latlng != null) {
            currentLatLng = latlng
        }
    }

    fun enableSearch() {
        searchEnabled.set(true)
    }

    fun disableSearch() {
        searchEnabled.set(false)
    }

    fun endPlaceSearching() {
        placeSearching.setValue(false)
    }

    fun searchArea() {
        searchStations(SearchType.AreaSearch)
    }

    /**
     * Built from the config defaults only, not from `currentLatLng` or `currentZoom`.
     */
    fun buildCameraPosition(): CameraPosition =
        CameraPosition.Builder()
            .target(defaultLatLng)
            .zoom(defaultScale)
            .build()

    /**
     * Predictions are limited to the country code "jp", and only the first prediction is used. The
     * Places calls are asynchronous, so `placeSearching` is cleared as soon as the listeners are
     * registered, before either task finishes. The station search that follows a found place sets
     * the flag again.
     */
    fun placeSearchAndMove(query: String) {
        Logger.debug("placeSearchAndMove query:$query")
        launch {
            placeSearching.setValue(true)
            val findAutocompletePredictionsRequest =
                FindAutocompletePredictionsRequest.builder()
                    .setCountries("jp")
                    .setQuery(query)
                    .build()

            placesClient.findAutocompletePredictions(
                findAutocompletePredictionsRequest
            ).addOnSuccessListener { response ->
                val predictions = response.autocompletePredictions
                if (predictions.isEmpty().not()) {
                    val placeId = predictions.first().placeId

                    // Only the ID and LAT_LNG fields are requested; `latLng` is the one value read
                    // from the response.
                    val placeFields = listOf(Place.Field.ID, Place.Field.LAT_LNG)

                    val request = FetchPlaceRequest.builder(placeId, placeFields).build()

                    placesClient.fetchPlace(request)
                        .addOnSuccessListener { response: FetchPlaceResponse ->
                            val place = response.place
                            Logger.info("place success: ${place.latLng}")
                            // The `!!` throws inside the listener if the response carries no
                            // coordinates.
                            currentLatLng = place.latLng!!

                            moveMapPosition(
                                ArrivalClusterOptions.Builder().setPosition(place.latLng!!).build()
                            )
                            // The search type is only logged. `QuickSearch` and `AreaSearch` send
                            // the same repository request, built from the `currentLatLng` just
                            // set.
                            searchStations(SearchType.QuickSearch)
                            searchResultPending.setValue(false)
                        }
                        .addOnFailureListener {
                            Logger.warn("place not found")
                            emitNotification(MessageId.TOAST_TEXT_SEARCH_FAILED)
                            searchResultPending.setValue(false)
                        }
                } else {
                    // When there are no predictions, `searchResultPending` is not reset, unlike on
                    // the two failure paths.
                    emitNotification(MessageId.DIALOG_TEXT_SEARCH_STATION_NOT_FOUND)
                }
            }.addOnFailureListener { e ->
                Logger.error(e, "place not found")
                emitNotification(MessageId.TOAST_TEXT_SEARCH_FAILED)
                searchResultPending.setValue(false)
            }
            placeSearching.setValue(false)
        }
    }

    /**
     * Joins the child job, so the returned `Job` stays active until `initSearch` returns. That can
     * be indefinitely if the map never reports ready or moved.
     */
    fun startAreaSearchIfIdle() = launch {
        Logger.debug("init areaSearch start")
        if (searchedStation.get().not()) {
            val job = launch {
                initSearch()
            }
            job.join()
        }
    }

    /**
     * An empty `Optional` from the cache becomes the default instance, so observers receive an
     * empty list rather than nothing. The subscription belongs to `pauseDisposables`.
     */
    private fun observeReturnableStationInfoCache() {
        dataRepository.observeReturnableStationInfo()
            .subscribe(
                {
                    Logger.debug("observeReturnableStationInfoCache : $it")
                    val info = it.toNullable() ?: SearchReturnableStationInfo.defaultInstance()
                    Logger.debug("observe list ${info}")
                    arrivalStations.emit(info.returnableStationList.toList())
                },
                {
                    Logger.error(it)
                }
            ).addTo(pauseDisposables)
    }

    /**
     * The order is the point: map ready, then a camera settle (which fills
     * `currentLatLng`/`currentZoom`), then the repository's area-search readiness, and only then
     * the request.
     */
    private suspend fun initSearch() {
        Logger.debug("initSearch")
        mapReady.await()
        Logger.debug("isMapReady.await() after")
        mapMoved.await()
        Logger.debug("isMapMoved.await() after")
        dataRepository.awaitAreaSearchReady()
        searchStations(SearchType.AreaSearch)
    }

    /**
     * Takes at most one location update. If none arrives within 5 seconds, Rx `timeout` signals a
     * `TimeoutException`, which resumes the continuation with that error.
     */
    private suspend fun awaitLastLocation(): Optional<LocationResult> = suspendCancellableCoroutine { continuation ->
        Logger.debug("lastLocationResult")
        val locationObservable = locationClient.locationUpdates
            .timeout(5, TimeUnit.SECONDS)
            .take(1)

        locationObservable.subscribe(
            {
                Logger.debug("subscribe $it")
                continuation.resume(it)
            },
            {
                continuation.resumeWithException(it)
            }
        ).addTo(pauseDisposables)
    }

    /**
     * On success the camera moves on Main to the last location, keeping the current zoom. Every
     * failure becomes a `locationErrorEvents` emission.
     */
    fun awaitCurrentLocation() {
        launch {
            try {
                val locationResult = awaitLastLocation().getOrNull()
                if (locationResult != null && locationResult.lastLocation != null && isActive) {
                    withContext(Dispatchers.Main) {
                        moveMapPosition(
                            ArrivalClusterOptions.Builder()
                                .setLocation(locationResult.lastLocation!!)
                                .setZoom(currentZoom)
                                .build()
                        )
                    }
                    userMoving.setValue(true)
                } else {
                    Logger.debug(
                        "Location result: $locationResult, Coroutine active: $isActive"
                    )
                }
            } catch (e: CancellationException) {
                Logger.warn(e, "location timeout")
                sendLocationError(e)
            } catch (e: TimeoutException) {
                Logger.warn(e)
                sendLocationError(e)
            } catch (e: Throwable) {
                Logger.error(e)
                sendLocationError(e)
            }
        }
    }

    /**
     * Both branches set `userMoving` to false and `searchedStation` to true. An empty result
     * therefore counts as a completed search, and the automatic search is skipped afterwards.
     */
    private suspend fun checkReturnableStationList(
        stationList: List<ArrivalStationInfo>
    ) {
        Logger.debug("checkReturnableStationList start")
        if (stationList.isEmpty()) {
            withContext(Dispatchers.Main) {
                emitNotification(MessageId.DIALOG_AREA_SEARCH_STATION_NOT_FOUND)
            }
        } else {
            arrivalStations.emit(stationList)
        }
        userMoving.setValue(false)
        searchedStation.set(true)
    }

    /**
     * `placeSearching` serves as the busy flag for the request and is cleared in `finally` on
     * every path. Errors are split into cancellation and everything else, and each is emitted only
     * while its relay is enabled; otherwise it is just logged.
     */
    private suspend fun requestSearchReturnStation(
        currentLatLng: LatLng,
        zoom: Float
    ) {
        Logger.debug("requestSearchReturnStation $currentLatLng $zoom")
        try {
            placeSearching.setValue(true)
            val stationList = dataRepository.getReturnableStations(
                reservationMode, stationId, reservationId
            )
            checkReturnableStationList(stationList)
        } catch (e: CancellationException) {
            Logger.info(e)
            if (cancelEvents.isEnabled) {
                cancelEvents.emit(e)
            }
        } catch (t: Throwable) {
            Logger.error(t)
            if (searchErrorEvents.isEnabled) {
                searchErrorEvents.emit(t)
            }
        } finally {
            placeSearching.setValue(false)
        }
    }

    /**
     * Captures `currentLatLng` and `currentZoom` at launch time, so camera changes made while the
     * request runs do not affect it.
     */
    private fun searchStations(searchType: SearchType) {
        Logger.debug("searchStations searchType:$searchType")
        launch {
            requestSearchReturnStation(currentLatLng, currentZoom)
        }
    }

    /**
     * Exceptions from starting the tracker are logged and swallowed, so `onResume` goes on to the
     * search and the cache subscription.
     */
    private fun startLocation() {
        Logger.debug("startLocation")
        try {
            locationClient.start()
        } catch (e: CancellationException) {
            Logger.info(e)
        } catch (t: Throwable) {
            Logger.error(t)
        }
    }

    private fun stopLocationUpdates() {
        locationClient.stop()
    }

    /**
     * When the relay is disabled, `emit` is not called at all; the instruction is dropped, not
     * queued for later.
     */
    private fun moveMapPosition(mapInstructions: ArrivalClusterOptions) {
        Logger.debug("moveMapPosition canExecute ${mapInstructionEvents.isEnabled}")
        if (mapInstructionEvents.isEnabled) {
            mapInstructionEvents.emit(mapInstructions)
        }
    }

    /**
     * Same guard as the other emit helpers: a disabled relay means the message is skipped
     * silently.
     */
    private fun emitNotification(notificationType: MessageId) {
        if (notificationEvents.isEnabled) {
            notificationEvents.emit(notificationType)
        }
    }

    private fun sendLocationError(t: Throwable) {
        if (locationErrorEvents.isEnabled) {
            locationErrorEvents.emit(t)
        }
    }

    companion object {
        /**
         * Bundle key under which `onSaveState` and `onRestoreState` keep `searchedStation`.
         */
        private const val BUNDLE_SEARCHED_STATION = "SEARCHED_STATION"
    }
}
