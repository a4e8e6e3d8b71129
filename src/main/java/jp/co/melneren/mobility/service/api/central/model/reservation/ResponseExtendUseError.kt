package jp.co.melneren.mobility.service.api.central.model.reservation

import md.OffsetDateTime2

/**
 * Same shape as ResponseExtendPreReservationError; extendPossibleDate is non-null here too.
 */
data class ResponseExtendUseError(
    val extendPossibleDate: OffsetDateTime2,
)
