package jp.co.melneren.mobility.service.api.central.model.reservation

import md.OffsetDateTime2

/**
 * extendPossibleDate is non-null, so this error body always carries a date.
 */
data class ResponseExtendPreReservationError(
    val extendPossibleDate: OffsetDateTime2,
)
