/*
 * Error body for a pre-reservation extension, holding when extension becomes possible.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import org.threeten.bp.OffsetDateTime

data class ResponseExtendPreReservationError(
    val extendPossibleDate: OffsetDateTime,
)
