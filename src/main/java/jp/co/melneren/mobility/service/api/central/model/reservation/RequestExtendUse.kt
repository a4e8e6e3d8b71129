/*
 * Flat request body for extending a reservation in use: the internal id plus a new end date marked
 * by RequestJstOffsetDateTime.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime
import org.threeten.bp.OffsetDateTime

data class RequestExtendUse(
    val internalReservationId: Int,
    @RequestJstOffsetDateTime val reservationEndDate: OffsetDateTime
) {
    companion object {
        /**
         * toInt keeps only the low 32 bits, so an id of 2147483648 becomes -2147483648.
         */
        @JvmStatic
        fun from(
            internalReservationId: Long,
            reservationEndDate: OffsetDateTime
        ) = RequestExtendUse(
            internalReservationId.toInt(),
            reservationEndDate
        )
    }
}
