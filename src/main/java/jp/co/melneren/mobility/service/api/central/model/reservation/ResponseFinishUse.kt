package jp.co.melneren.mobility.service.api.central.model.reservation

import md.OffsetDateTime2

/**
 * Carries only the external reservation id, with no internal id field.
 */
data class ResponseFinishUse(
    val externalReservationId: String,
    val reservationStartDate: OffsetDateTime2,
    val useEndDate: OffsetDateTime2,
)
