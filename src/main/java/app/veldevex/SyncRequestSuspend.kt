package app.veldevex

import app.parameter.StationInfoParameter

/**
 * The departure station is always saved first; the return station follows only when requested.
 */
suspend fun VeldeVexViewModel.SyncRequestSuspend(stationParameter: StationInfoParameter, withStationTimeSync: Boolean) {
    dataRepository.saveDepartureStation(stationParameter)
    if (withStationTimeSync) {
        dataRepository.saveArrivalStation(stationParameter)
    }
}
