/*
 * Moshi qualifier kept at runtime, so it can be read reflectively to pick a qualified adapter.
 */
package jp.co.melneren.mobility.service.service.json.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class En2LineFeedString
