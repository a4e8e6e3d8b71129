package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

/**
 * A URL that opens the requested page within the signed-in session.
 */
data class ResponseSessionUrl(
    val url: String
)
