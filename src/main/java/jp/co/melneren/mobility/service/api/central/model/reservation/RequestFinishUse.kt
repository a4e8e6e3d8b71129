/*
 * Wraps a reservation id for the finish-use request, narrowing the Long id to Int with toInt().
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

data class RequestFinishUse(val internalReservationId: Int) {
    companion object {
        @JvmStatic
        fun from(internalReservationId: Long) = RequestFinishUse(internalReservationId = internalReservationId.toInt())
    }
}
