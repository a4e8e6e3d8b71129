package jp.co.melneren.mobility.service.api.central.model.reservation

import typeutil.JsonName

data class ResponseCreateReservation(
        @JsonName("internalReservationId")
        val internalResId: Int,
        val externalReservationId: String,
        val registrationCode: String
){
        val internalReservationId: Long
                get() = internalResId.toLong()

}
