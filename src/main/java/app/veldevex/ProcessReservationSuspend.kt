package app.veldevex

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDepartureStation

/**
 * The departure fetch always runs first with the same-station result. The arrival fetch runs only when
 * the station ids differ. Both station targets must have the cast types.
 */
suspend fun VeldeVexViewModel.ProcessReservationSuspend(reservation: Reservation) {
    val sameStation = (reservation.departureStation.target as ReservationDepartureStation).stationId == (reservation.arrivalStation.target as ReservationArrivalStation).stationId
    getDepartureStationInfo(reservation, sameStation)
    if (sameStation.not()) {
        getArrivalStationInfo(reservation)
    }
}
