/*
 * Request body that pairs an Int reservation id with a postData string.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

data class RequestSyncSkbTime(
    val internalReservationId: Int,
    val postData: String
) {
    companion object {
        /**
         * toInt drops the high bits of the Long, so 4294967297 is sent as 1.
         */
        @JvmStatic
        fun from(internalReservationId: Long, postData: String) =
            RequestSyncSkbTime(internalReservationId.toInt(), postData)
    }
}
