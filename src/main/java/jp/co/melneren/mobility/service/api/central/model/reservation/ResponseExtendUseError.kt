/*
 * Error body for a usage extension, holding when extension becomes possible.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import org.threeten.bp.OffsetDateTime

data class ResponseExtendUseError(
    val extendPossibleDate: OffsetDateTime,
)
