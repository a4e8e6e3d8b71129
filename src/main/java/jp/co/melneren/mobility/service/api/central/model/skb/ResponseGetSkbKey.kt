/*
 * Response body decoded with Moshi for a key request: an issue id plus nested one-time key
 * details, with several JSON field names mapped to differently named properties through @Json.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

data class ResponseGetSkbKey(
    @Json(name = "issueId") val skbKeyIssueId: String,
    val oneTimeKeyInfo: OneTimeKey,
) {
    data class OneTimeKey(
        @Json(name = "internalReservationId") val internalReservationIdInt: Int,
        val oneTimeKey: String,
        @Json(name = "serviceUUId") val serviceUuid: String,
        val bleDeviceName: String,
        val userDecryptionKey: String,
        val skbVersion: String,

        /** The date of SKB deadline. */
        val skbKeyExpireDate: OffsetDateTime,
        @Json(name = "skbKeyRemainTime") val skbKeyRemainTimeMinute: Int,
    ) {
        /**
         * Widens the Int read from internalReservationId to Long, so callers get a Long while the
         * JSON field is still decoded as an Int.
         */
        val internalReservationId
            get() = internalReservationIdInt.toLong()
    }
}
