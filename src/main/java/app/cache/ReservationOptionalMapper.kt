package app.cache

import app.util.singleOrNull
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import w1.a_2
import w1.b_2
import w1.c_2

internal object ReservationOptionalMapper : (List<Reservation>) -> b_2<Reservation> {
    override fun invoke(list: List<Reservation>): b_2<Reservation> {
        // Both paths return: a non-null result is wrapped in c_2, and null yields a_2.b.
        list.singleOrNull()?.let { reservation ->
            return c_2(reservation)
        } ?: return a_2.b
    }
}
