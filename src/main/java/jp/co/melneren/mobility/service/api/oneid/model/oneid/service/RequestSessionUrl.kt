package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

/**
 * Asks for a URL that opens the sign-in server's page at screen_path within the token's session.
 */
data class RequestSessionUrl(
    val access_token: String,
    val screen_path: String = "/",
)
