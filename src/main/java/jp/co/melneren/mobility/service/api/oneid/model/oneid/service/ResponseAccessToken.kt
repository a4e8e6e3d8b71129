package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

/**
 * Tokens issued for an authorization code; expires_in is in seconds.
 */
data class ResponseAccessToken(
    val access_token: String,
    val token_type: String,
    val expires_in: Int,
    val scope: String,
    val refresh_token: String
)
