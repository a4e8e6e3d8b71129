package app.cache

import app.util.singleOrNull
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservation
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some

internal object PreReservationOptionalMapper : (List<PreReservation>) -> Optional<PreReservation> {
    override fun invoke(list: List<PreReservation>): Optional<PreReservation> {
        // Both paths return: a non-null result is wrapped in Some, and null yields None.
        list.singleOrNull()?.let { pre ->
            return Some(pre)
        } ?: return None
    }
}
