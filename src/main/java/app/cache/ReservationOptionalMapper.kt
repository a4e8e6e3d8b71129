package app.cache

import app.util.singleOrNull
import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some

internal object ReservationOptionalMapper : (List<Reservation>) -> Optional<Reservation> {
    override fun invoke(list: List<Reservation>): Optional<Reservation> {
        // Both paths return: a non-null result is wrapped in Some, and null yields None.
        list.singleOrNull()?.let { reservation ->
            return Some(reservation)
        } ?: return None
    }
}
