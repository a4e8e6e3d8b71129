package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime
import md.j_2

data class RequestExtendUse(
    val internalReservationId: Int,
    @RequestJstOffsetDateTime val reservationEndDate: j_2
) {
    /**
     * The Long id is narrowed with toInt(), so ids above 2147483647 wrap to negatives.
     */
    companion object {
        @JvmStatic
        fun from(
            internalReservationId: Long,
            reservationEndDate: j_2
        ) = RequestExtendUse(
            internalReservationId.toInt(),
            reservationEndDate
        )
    }
}
