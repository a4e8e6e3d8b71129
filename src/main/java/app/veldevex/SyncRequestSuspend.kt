package app.veldevex

import app.parameter.StationInfoParameter

/**
 * The station sync always runs first; the time sync follows only when requested.
 */
suspend fun VeldeVexViewModel.SyncRequestSuspend(stationParameter: StationInfoParameter, withStationTimeSync: Boolean) {
    repository.syncStation(stationParameter)
    if (withStationTimeSync) {
        repository.syncStationTime(stationParameter)
    }
}
