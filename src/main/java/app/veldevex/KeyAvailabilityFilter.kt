/*
 * Decides, as an RxJava BiFunction over a key-fetching flag and a reservation, whether a key can
 * be obtained. It returns true only when no key fetch is in progress, the reservation is not
 * Reservation.Default, its status is CanGetKey, and the vehicle's AVP status is none of None,
 * WaitingBorrow or Cancel. The inputs are cast to Boolean and Reservation and the Boolean result
 * is cast to R, so callers must supply exactly those types.
 */
package app.veldevex

import io.reactivex.functions.BiFunction
import jp.co.melneren.mobility.service.service.enumeration.reservation.AVPStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation

class KeyAvailabilityFilter<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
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
                // The raw avpStatus is compared with each enum's value, so any status value not
                // listed counts as available. For example, Cancel gives false here, while
                // KeyCancelFilter gives true for the same reservation.
                when (statusAVP) {
                    AVPStatus.None.value,
                    AVPStatus.WaitingBorrow.value,
                    AVPStatus.Cancel.value -> false
                    else -> true
                }
            }
            else -> false
        }
        return result as R
    }
}
