/*
 * Moshi model for the latest-rule response, mapping the JSON keys rulever and ruletext onto Kotlin
 * property names.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.Json
import jp.co.melneren.mobility.service.service.json.adapter.En2LineFeedString

data class ResponseGetLatestRule(
    @Json(name = "rulever") val ruleVersion: String,
    @En2LineFeedString @Json(name = "ruletext") val ruleText: String
)
