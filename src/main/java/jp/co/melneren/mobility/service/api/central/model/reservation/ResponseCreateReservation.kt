/*
 * Holds the create-reservation response. Moshi reads internalReservationId into the Int field, and
 * the getter widens it to Long for callers.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.Json

data class ResponseCreateReservation(
        @Json(name = "internalReservationId")
        val internalResId: Int,
        val externalReservationId: String,
        val registrationCode: String
){
        val internalReservationId: Long
                get() = internalResId.toLong()

}
