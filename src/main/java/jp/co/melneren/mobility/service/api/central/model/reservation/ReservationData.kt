/*
 * Holds a reservation's service type, start and end times, and Int origin reservation id as one
 * immutable value.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import org.threeten.bp.OffsetDateTime

data class ReservationData(
        val serviceType: RequestServiceType,
        val reservationStartDate: OffsetDateTime,
        val reservationEndDate: OffsetDateTime,
        val internalOriginReservationId: Int
)
