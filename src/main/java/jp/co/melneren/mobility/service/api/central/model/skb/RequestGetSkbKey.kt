/*
 * Request body that pairs an Int reservation id with an sdkToken string.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

data class RequestGetSkbKey(
    val internalReservationId: Int,
    val sdkToken: String
) {
    companion object {
        @JvmStatic
        fun from(internalReservationId: Long, sdkToken: String) =
            RequestGetSkbKey(internalReservationId.toInt(), sdkToken)
    }
}
