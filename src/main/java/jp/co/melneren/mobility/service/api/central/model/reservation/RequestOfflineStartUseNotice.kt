package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime
import md.j_2
import typeutil.e_2

data class RequestOfflineStartUseNotice(
    val reservationStartList: List<Reservation>
) {
    /**
     * startDateTime is sent under the JSON name connectStartDate.
     */
    data class Reservation(
        val internalReservationId: Int,
        @RequestJstOffsetDateTime
        @e_2(name = "connectStartDate")
        val startDateTime: j_2
    ) {
        companion object {
            @JvmStatic
            fun from(internalReservationId: Long, offsetDateTime: j_2): Reservation =
                Reservation(
                    internalReservationId = internalReservationId.toInt(),
                    startDateTime = offsetDateTime
                )
        }
    }

    /**
     * Builds one Reservation per map entry, in the map's iteration order, and an empty map gives
     * an empty list. Ids go through toInt, so keys that differ by a multiple of 2^32 end up equal.
     */
    companion object {
        @JvmStatic
        fun from(source: Map<Long, j_2>): RequestOfflineStartUseNotice =
            RequestOfflineStartUseNotice(
                reservationStartList = source.map { entry: Map.Entry<Long, j_2> ->
                    Reservation.from(
                        internalReservationId = entry.key,
                        offsetDateTime = entry.value
                    )
                }
            )
    }
}
