package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

/**
 * An authorization request; only device_id has no default.
 */
data class RequestAuthentication(
    val device_id: String,
    val response_type: String = "code",
    val client_id: String = "YOUR_CLIENT_ID",
    val redirect_uri: String = "exampleapp://oneid/auth",
    val state: String = "",
    val scope: String = "openid profile birthdate gender address cellphone2 member_sequence ul_session",
    val nonce: String = "",
    val oneid_info: String? = null,
    val user_token: String? = null,
    val optional_info: RequestOptionalInfo? = null,
)
