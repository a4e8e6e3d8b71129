/*
 * Response to finishing use, carrying the external reservation id, reservation start and actual
 * end of use.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import org.threeten.bp.OffsetDateTime

data class ResponseFinishUse(
    val externalReservationId: String,
    val reservationStartDate: OffsetDateTime,
    val useEndDate: OffsetDateTime,
)
