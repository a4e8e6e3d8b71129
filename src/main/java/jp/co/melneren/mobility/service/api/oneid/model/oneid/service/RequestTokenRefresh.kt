package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

/**
 * Form fields that trade a refresh token for a new access token.
 */
data class RequestTokenRefresh(
    val refresh_token: String,
    val grant_type: String = "refresh_token",
    val client_id: String = "YOUR_CLIENT_ID",
    val client_secret: String = "YOUR_CLIENT_SECRET",
)
