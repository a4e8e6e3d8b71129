/*
 * Request body that pairs the reservation id with skbKeyIssueId, which Moshi reads and writes
 * under the JSON name issueId.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

import com.squareup.moshi.Json

data class RequestGetSkbStatus(
    val internalReservationId: Int,
    @Json(name = "issueId")
    val skbKeyIssueId: String
) {
    companion object {
        /**
         * The Long id is narrowed with toInt, so values outside the Int range wrap around instead
         * of failing.
         */
        @JvmStatic
        fun from(internalReservationId: Long, skbKeyIssueId: String) =
            RequestGetSkbStatus(internalReservationId.toInt(), skbKeyIssueId)
    }
}
