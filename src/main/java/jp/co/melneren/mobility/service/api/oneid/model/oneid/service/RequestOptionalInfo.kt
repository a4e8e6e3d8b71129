package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

/**
 * Optional device details sent with an authentication request.
 */
data class RequestOptionalInfo(
    val os_type: String?,
    val lat: Double?,
    val lon: Double?,
    val ip_address: String?,
)
