/*
 * Carries the access token, refresh token, type, lifetime and scope of a token refresh response.
 */
package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

data class ResponseTokenRefresh(
    val access_token: String,
    val token_type: String,
    val expires_in: Int,
    val scope: String,
    val refresh_token: String
)
