package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import datetime.OffsetDateTime2

/**
 * The origin reservation id is an Int, with no Long accessor.
 */
data class ReservationData(
        val serviceType: RequestServiceType,
        val reservationStartDate: OffsetDateTime2,
        val reservationEndDate: OffsetDateTime2,
        val internalOriginReservationId: Int
)
