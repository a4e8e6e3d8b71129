/*
 * Predicate on a reservation: any status other than CanGetKey passes, while CanGetKey passes only
 * when the vehicle's AVP status equals the None or WaitingBorrow value.
 */
package app.veldevex

import jp.co.melneren.mobility.service.service.enumeration.reservation.AVPStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import jp.co.melneren.mobility.service.storage.model.reservation.ReservationVehicle

val ReservationKeyCancelFilter = { reservation: Reservation ->
    when (reservation.reservationStatus) {
        ReservationStatus.CanGetKey -> {
            // The vehicle target is cast only in this branch, so reservations with other statuses
            // never need a ReservationVehicle target.
            when ((reservation.vehicle.target as ReservationVehicle).avpStatus) {
                AVPStatus.None.value,
                AVPStatus.WaitingBorrow.value,
                -> true
                AVPStatus.Cancel.value -> false
                else -> false
            }
        }
        else -> true
    }
}
