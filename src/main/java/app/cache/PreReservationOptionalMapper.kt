package app.cache

import app.util.singleOrNull
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservation
import w1.a_2
import w1.b_2
import w1.c_2

internal object PreReservationOptionalMapper : (List<PreReservation>) -> b_2<PreReservation> {
    override fun invoke(list: List<PreReservation>): b_2<PreReservation> {
        // Both paths return: a non-null result is wrapped in c_2, and null yields a_2.b.
        list.singleOrNull()?.let { pre ->
            return c_2(pre)
        } ?: return a_2.b
    }
}
