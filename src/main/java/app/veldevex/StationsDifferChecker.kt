/*
 * Returns true when departure and arrival station ids differ, so a trip starting and ending at one
 * station yields false.
 */
package app.veldevex

import jp.co.melneren.mobility.service.storage.model.reservation.ReservationArrivalStation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationDepartureStation

val StationsDifferChecker = { departure: ReservationDepartureStation, arrival: ReservationArrivalStation ->
    departure.stationId != arrival.stationId
}
