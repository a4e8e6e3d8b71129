/*
 * Uses the same checks as KeyAvailabilityFilter but answers the cancel case. It returns true only
 * when no key fetch is in progress and a non-default CanGetKey reservation has a vehicle AVP
 * status equal to Cancel's value.
 */
package app.veldevex

import io.reactivex.functions.BiFunction
import jp.co.melneren.mobility.service.service.enumeration.reservation.AVPStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation

class KeyCancelFilter<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        val reservation = t2 as Reservation
        val isGettingKey = t1 as Boolean
        val result = when {
            // isGettingKey check
            isGettingKey -> false
            // NONE値の場合はfalse
            reservation == Reservation.Default -> false
            reservation.reservationStatus == ReservationStatus.CanGetKey -> {
                val statusAVP = reservation.vehicle.target.avpStatus
                when (statusAVP) {
                    // None and WaitingBorrow give false here, as do unknown status values through
                    // the else branch, so Cancel is the single value that yields true.
                    AVPStatus.None.value, AVPStatus.WaitingBorrow.value -> false
                    AVPStatus.Cancel.value -> true
                    else -> false
                }
            }
            else -> false
        }
        return result as R
    }
}
