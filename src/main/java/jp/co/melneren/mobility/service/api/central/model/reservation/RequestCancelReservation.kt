/*
 * Wraps the id of a reservation to cancel.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import kotlin.jvm.JvmStatic

data class RequestCancelReservation(
    /**
     * 予約ID
     */
    val internalReservationId: Int
) {
    /**
     * The `Long` id is narrowed with `toInt`, so values beyond the `Int` range wrap rather than
     * fail.
     */
    companion object {
        @JvmStatic
        fun from(
            internalReservationId: Long
        ) = RequestCancelReservation(
            internalReservationId = internalReservationId.toInt()
        )
    }
}
