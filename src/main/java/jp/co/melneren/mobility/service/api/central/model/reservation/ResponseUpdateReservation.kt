/*
 * Holds the update-reservation reply decoded with Moshi, reading the JSON key
 * internalReservationId as an Int and offering it again as Long.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.Json

/**
 * 予約更新の戻り値
 */
data class ResponseUpdateReservation(
        /** 内部予約ID */
        @Json(name ="internalReservationId") val internalResId:Int,
        /** 外部予約ID */
        val externalReservationId: String
) {
        /**
         * Widens the stored Int on every read, so 42 becomes 42L.
         */
        val internalReservationId: Long get() = internalResId.toLong()
}
