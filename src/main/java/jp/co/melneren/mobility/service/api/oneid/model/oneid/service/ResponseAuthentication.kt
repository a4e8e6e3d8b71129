package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

/**
 * The authorization answer: the code to exchange and the state sent with the request.
 */
data class ResponseAuthentication(
    val code: String,
    val state: String
)
