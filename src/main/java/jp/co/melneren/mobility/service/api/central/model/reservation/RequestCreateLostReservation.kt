/*
 * Builds a request around a single `ReservationData` holding a start and end time. The caller's
 * reservation id is stored as `internalOriginReservationId`, not as the id of a new reservation.
 * The caller supplies only the id and the two `OffsetDateTime` values, and the service type comes
 * from a constant.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import app.common.callbacks.AppConstants
import org.threeten.bp.OffsetDateTime

import kotlin.jvm.JvmStatic

data class RequestCreateLostReservation (
    val reservationData: ReservationData
) {
    companion object {
        /**
         * requestServiceType is always AppConstants.REQUEST_SERVICE_TYPE, so callers cannot
         * choose it. The Long id is narrowed with toInt.
         */
        @JvmStatic
        fun from(
            internalReservationId: Long,
            reservationStartDate: OffsetDateTime,
            reservationEndDate: OffsetDateTime
        ) = RequestCreateLostReservation(
            reservationData = ReservationData(
                serviceType = AppConstants.REQUEST_SERVICE_TYPE,
                reservationStartDate = reservationStartDate,
                reservationEndDate = reservationEndDate,
                internalOriginReservationId = internalReservationId.toInt()
            )
        )
    }
}
