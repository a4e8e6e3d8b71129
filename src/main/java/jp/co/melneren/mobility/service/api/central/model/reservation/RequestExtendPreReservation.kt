/*
 * Wraps a pre-reservation's internal id and new end date in a nested request body, with the date
 * marked by RequestJstOffsetDateTime.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime
import org.threeten.bp.OffsetDateTime

data class RequestExtendPreReservation(
    val preReservationExtendData: PreReservationExtendData
) {
    data class PreReservationExtendData(
        val internalReservationId: Int,
        @RequestJstOffsetDateTime val reservationEndDate: OffsetDateTime
    ) {
        companion object {
            /**
             * The Long id is narrowed with toInt, which keeps only the low 32 bits, so ids beyond
             * the Int range change value.
             */
            @JvmStatic
            fun from(
                internalReservationId: Long,
                reservationEndDate: OffsetDateTime
            ) = PreReservationExtendData(
                internalReservationId.toInt(),
                reservationEndDate
            )
        }
    }
}
