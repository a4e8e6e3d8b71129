/*
 * Extends the map-based car search view model with a relay of map-move signals and its own
 * location-observer job. The job clears cached data, copies the filter's departure and return
 * times into the displayed date fields, rolls the filter back, and then requests reservable
 * stations. If that request yields a result, the job ends there. If it fails or yields null, the
 * job sets the loading flag and, on the main dispatcher, runs either an area search or a
 * current-location update, depending on the repository's map-moved flag.
 */
package ui.search

import android.app.Application
import app.data.DataRepository
import app.data.NowDateTimeService
import app.data.SearchFilteringRepository
import app.livedata.ClickSignal
import app.livedata.ControlledRelay
import app.location.LocationTracker
import app.search2.CarSearchMapViewModel
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger

class VeldeVexSearchViewModel(application: Application, nowDateTimeService: NowDateTimeService, dataRepository: DataRepository, searchFilteringRepository: SearchFilteringRepository, locationClient: LocationTracker, placesClient: PlacesClient) : CarSearchMapViewModel(
    application,
    nowDateTimeService,
    dataRepository,
    searchFilteringRepository,
    locationClient,
    placesClient
) {

    val mapMoveEvents = ControlledRelay<ClickSignal>()
    init {
        // Registering the relay with disposables ties its disposal to the view model's own
        // cleanup.
        disposables.add(mapMoveEvents)
    }

    override fun launchLocationObserver(): Job {
        return launch {
            try {
                dataRepository.clearCache()
                departureDateTime.value = dataRepository.formatDateTime(searchFilteringRepository.departureDateTime)
                arrivalDateTime.value = dataRepository.formatDateTime(searchFilteringRepository.returnDateTime)

                searchFilteringRepository.rollback()

                // 予約可能駐車場 更新APIを実行する
                val stationInfo = runCatching {
                    dataRepository.fetchReservableStationInfo()
                }.onFailure {
                    Logger.error(it)
                }.getOrNull()

                // Nothing more to do once the reservable stations were fetched
                if (stationInfo != null) {
                    return@launch
                }

                searchLoading.value = true
                val mapMoved = dataRepository.isMapMoved()
                Logger.debug("map moved flag:$mapMoved")
                withContext(Dispatchers.Main) {
                    // With the flag true, startAreaSearch runs; with it false,
                    // updateCurrentLocation runs.
                    if (mapMoved) {
                        startAreaSearch()
                    } else {
                        updateCurrentLocation()
                    }
                }
                searchLoading.value = false
            } catch(e: CancellationException) {
                Logger.warn(e)
                searchLoading.value = false
            } catch (e: Throwable) {
                Logger.error(e)
                searchLoading.value = false
            }
        }
    }
}
