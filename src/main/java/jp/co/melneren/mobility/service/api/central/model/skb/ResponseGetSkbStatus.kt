/*
 * Moshi-decoded key status where the JSON fields keyRefreshFlag and keyValidFlag become two
 * Boolean properties.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

import com.squareup.moshi.Json

data class ResponseGetSkbStatus(
    @Json(name = "keyRefreshFlag") val needRefreshKey: Boolean,
    @Json(name = "keyValidFlag") val isLatestKey: Boolean,
)
