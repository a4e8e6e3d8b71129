/*
 * Turns a map of reservation ids to start times into the offline start-use notice body. Each map
 * entry becomes one Reservation, in the map's iteration order, with its Long key narrowed to Int.
 * The start time goes out under the JSON name connectStartDate and carries the
 * RequestJstOffsetDateTime adapter annotation.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime
import org.threeten.bp.OffsetDateTime
import com.squareup.moshi.Json

data class RequestOfflineStartUseNotice(
    val reservationStartList: List<Reservation>
) {
    /**
     * startDateTime is renamed to connectStartDate for JSON.
     */
    data class Reservation(
        val internalReservationId: Int,
        @RequestJstOffsetDateTime
        @Json(name = "connectStartDate")
        val startDateTime: OffsetDateTime
    ) {
        companion object {
            @JvmStatic
            fun from(internalReservationId: Long, offsetDateTime: OffsetDateTime): Reservation =
                Reservation(
                    internalReservationId = internalReservationId.toInt(),
                    startDateTime = offsetDateTime
                )
        }
    }

    /**
     * An empty map gives an empty reservationStartList, since map over no entries returns an empty
     * list.
     */
    companion object {
        @JvmStatic
        fun from(source: Map<Long, OffsetDateTime>): RequestOfflineStartUseNotice =
            RequestOfflineStartUseNotice(
                reservationStartList = source.map { entry: Map.Entry<Long, OffsetDateTime> ->
                    Reservation.from(
                        internalReservationId = entry.key,
                        offsetDateTime = entry.value
                    )
                }
            )
    }
}
