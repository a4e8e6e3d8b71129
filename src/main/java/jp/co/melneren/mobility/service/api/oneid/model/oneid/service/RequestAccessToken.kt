package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

/**
 * Form fields that exchange an authorization code for tokens; code_verifier is the PKCE verifier
 * the authorization request was made with.
 */
data class RequestAccessToken(
    val code: String,
    val code_verifier: String,
    val grant_type: String = "authorization_code",
    val redirect_uri: String = "exampleapp://oneid/auth",
    val client_id: String = "YOUR_CLIENT_ID",
    val client_secret: String = "YOUR_CLIENT_SECRET",
)
