/*
 * Carries a reservation id, narrowed from Long to Int with toInt(), plus the getGmoFlag switch,
 * for the single-reservation request.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

data class RequestGetReservation(
    val internalReservationId: Int,
    val getGmoFlag: Boolean
) {
    companion object {
        @JvmStatic
        fun from(internalReservationId: Long, getGmoFlag: Boolean): RequestGetReservation =
            RequestGetReservation(
                internalReservationId = internalReservationId.toInt(),
                getGmoFlag = getGmoFlag
            )
    }
}
