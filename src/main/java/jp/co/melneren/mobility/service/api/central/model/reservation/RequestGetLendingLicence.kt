/*
 * Wraps a reservation id for the lending licence request, narrowing the Long id to Int with
 * toInt().
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

data class RequestGetLendingLicence(val internalReservationId: Int) {
    companion object {
        @JvmStatic
        fun from(internalReservationId: Long) = RequestGetLendingLicence(internalReservationId = internalReservationId.toInt())
    }
}
