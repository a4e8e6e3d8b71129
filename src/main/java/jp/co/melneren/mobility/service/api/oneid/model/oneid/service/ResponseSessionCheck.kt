/*
 * Holds the result of a session check and an optional expiration value.
 */
package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

data class ResponseSessionCheck(
    val check_result: String,
    val expiration: Long?
)
