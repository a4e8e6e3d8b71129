package station

import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexDepartureStationInfo
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexReturnStationInfo

/**
 * A station shown on the in-use screen. isReservationStation marks a value taken from the
 * reservation itself rather than fetched. An empty instance is recognised by equality with empty().
 */
data class StationInfo(
    val stationId: String,
    val stationName: String,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    val businessHours: String?,
    val accessInfo: String?,
    val telephoneNumber: String?,
    val imageUrl: String?,
    val isReservationStation: Boolean
) {
    companion object {
        fun empty() = StationInfo("", "", null, 0.0, 0.0, null, null, null, null, false)

        fun fromDeparture(info: VeldeVexDepartureStationInfo) = StationInfo(
            info.getStationId(), info.getStationName(), info.getAddress1() + info.getAddress2() + info.getAddress3(),
            info.getLat(), info.getLon(), info.getHolidayComment(), info.getStationDescription(), null,
            info.getStationImageUrl(), false
        )

        fun fromReturn(info: VeldeVexReturnStationInfo) = StationInfo(
            info.getStationId(), info.getStationName(), info.getAddress1() + info.getAddress2() + info.getAddress3(),
            info.getLat(), info.getLon(), info.getHolidayComment(), info.getStationDescription(), null,
            info.getStationImageUrl(), false
        )
    }
}
