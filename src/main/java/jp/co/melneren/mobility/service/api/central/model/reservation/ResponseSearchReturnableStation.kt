/*
 * Wraps the stations returned by a returnable-station search, where the whole list may be null
 * rather than empty.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import org.threeten.bp.OffsetTime

data class ResponseSearchReturnableStation(
    val stationList: List<ResponseStation>?,
) {
    /**
     * Opening and closing times are OffsetTime values, so each carries a UTC offset but no date.
     */
    data class ResponseStation(
        val stationId: String,
        val stationName: String,
        val openingTime: OffsetTime,
        val closingTime: OffsetTime,
        val holidayComment: String?,
        val lat: Double,
        val lon: Double,
        val zipCode: String?,
        val prefecture: String?,
        val address1: String?,
        val address2: String?,
        val address3: String?,
        val stationImageUrl: String?,
        val stationDescription: String?,
        val isAvailableStation: Boolean,
    )
}
