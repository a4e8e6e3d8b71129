/*
 * Holds the internal Int id and external string id of a created lost reservation.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

data class ResponseCreateLostReservation(
        val internalReservationId: Int,
        val externalReservationId: String
)
