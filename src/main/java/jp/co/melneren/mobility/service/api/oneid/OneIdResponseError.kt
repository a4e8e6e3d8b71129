/*
 * Holds an error code with an optional error description.
 */
package jp.co.melneren.mobility.service.api.oneid

data class OneIdResponseError(
    val error: String,
    val error_description: String?,
)
