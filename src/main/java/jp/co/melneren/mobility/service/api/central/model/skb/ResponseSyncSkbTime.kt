/*
 * Holds the server time returned by a time sync call, kept as a raw String.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

data class ResponseSyncSkbTime(
    val serverTimeData: String,
)
