/*
 * Builds one serializable station value from two search response types and three stored
 * reservation types, each copying the same fourteen fields. Every factory passes its arguments by
 * position in constructor order and ends with false for isFailLoad. The empty() factory supplies a
 * blank placeholder instead. isFailLoad is the only var, so it is the one property callers can
 * change after construction, and as a data class it still takes part in equals, hashCode and copy.
 */
package app.parameter

import java.io.Serializable

import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseSearchReturnableStation
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexDepartureStationInfo
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexReturnStationInfo

import org.threeten.bp.OffsetTime

/**
 * Java serialization also writes every property, so each field type, OffsetTime included, must be
 * serializable too, or writing throws NotSerializableException.
 */
data class StationInfoParameter(
    val stationId: String,
    val stationName: String,
    val openingTime: OffsetTime? = OffsetTime.MIN,
    val closingTime: OffsetTime? = OffsetTime.MIN,
    val holidayComment: String? = "",
    val lat: Double,
    val lon: Double,
    val zipCode: String? = "",
    val prefecture: String? = "",
    val address1: String? = "",
    val address2: String? = "",
    val address3: String? = "",
    val stationImageUrl: String? = "",
    val stationDescription: String? = "",
    var isFailLoad: Boolean = false
) : Serializable {
    /**
     * The factories fill every parameter explicitly, so the constructor defaults (OffsetTime.MIN
     * times, empty strings) apply only to empty() and to callers using named arguments.
     */
    companion object {
        /**
         * Names the four parameters that have no default and lets the rest fall back, so the
         * result has blank id and name, coordinates 0.0/0.0, OffsetTime.MIN hours, empty text
         * fields and isFailLoad false. Two results compare equal.
         */
        fun empty(): StationInfoParameter {
            return StationInfoParameter(stationId = "", stationName = "", lat = 0.0, lon = 0.0)
        }

        /**
         * Arguments are positional, so reordering same-typed constructor parameters (address1 to
         * address3, or lat and lon) would still compile but silently swap values in every factory
         * here. Keep the order in step with the constructor.
         */
        fun fromReturnableStation(returnableStation: ResponseSearchReturnableStation.ResponseStation): StationInfoParameter {
            return StationInfoParameter(
                returnableStation.stationId,
                returnableStation.stationName,
                returnableStation.openingTime,
                returnableStation.closingTime,
                returnableStation.holidayComment,
                returnableStation.lat,
                returnableStation.lon,
                returnableStation.zipCode,
                returnableStation.prefecture,
                returnableStation.address1,
                returnableStation.address2,
                returnableStation.address3,
                returnableStation.stationImageUrl,
                returnableStation.stationDescription,
                false
            )
        }

        /**
         * Maps a station entry from the car-and-station search response field by field, exactly as
         * fromReturnableStation does for the returnable-station response.
         */
        fun fromSearchCarStation(searchCarStation: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList): StationInfoParameter {
            return StationInfoParameter(
                searchCarStation.stationId,
                searchCarStation.stationName,
                searchCarStation.openingTime,
                searchCarStation.closingTime,
                searchCarStation.holidayComment,
                searchCarStation.lat,
                searchCarStation.lon,
                searchCarStation.zipCode,
                searchCarStation.prefecture,
                searchCarStation.address1,
                searchCarStation.address2,
                searchCarStation.address3,
                searchCarStation.stationImageUrl,
                searchCarStation.stationDescription,
                false
            )
        }

        /**
         * Maps a stored refined arrival station. Its nullable fields, if any, pass straight
         * through rather than taking the constructor defaults.
         */
        fun fromArrivalStation(returnableStation: ArrivalStationInfoRefine): StationInfoParameter {
            return StationInfoParameter(
                returnableStation.stationId,
                returnableStation.stationName,
                returnableStation.openingTime,
                returnableStation.closingTime,
                returnableStation.holidayComment,
                returnableStation.lat,
                returnableStation.lon,
                returnableStation.zipCode,
                returnableStation.prefecture,
                returnableStation.address1,
                returnableStation.address2,
                returnableStation.address3,
                returnableStation.stationImageUrl,
                returnableStation.stationDescription,
                false
            )
        }

        /**
         * Reads the stored departure station through its getter methods and copies each value into
         * the matching constructor position.
         */
        fun fromDepartureStation(savedStationInfo: VeldeVexDepartureStationInfo): StationInfoParameter {
            return StationInfoParameter(
                savedStationInfo.getStationId(),
                savedStationInfo.getStationName(),
                savedStationInfo.getOpeningTime(),
                savedStationInfo.getClosingTime(),
                savedStationInfo.getHolidayComment(),
                savedStationInfo.getLat(),
                savedStationInfo.getLon(),
                savedStationInfo.getZipCode(),
                savedStationInfo.getPrefecture(),
                savedStationInfo.getAddress1(),
                savedStationInfo.getAddress2(),
                savedStationInfo.getAddress3(),
                savedStationInfo.getStationImageUrl(),
                savedStationInfo.getStationDescription(),
                false
            )
        }

        /**
         * Mirrors fromDepartureStation for a stored return station, again forcing isFailLoad to
         * false.
         */
        fun fromReturnStation(returnableStation: VeldeVexReturnStationInfo): StationInfoParameter {
            return StationInfoParameter(
                returnableStation.getStationId(),
                returnableStation.getStationName(),
                returnableStation.getOpeningTime(),
                returnableStation.getClosingTime(),
                returnableStation.getHolidayComment(),
                returnableStation.getLat(),
                returnableStation.getLon(),
                returnableStation.getZipCode(),
                returnableStation.getPrefecture(),
                returnableStation.getAddress1(),
                returnableStation.getAddress2(),
                returnableStation.getAddress3(),
                returnableStation.getStationImageUrl(),
                returnableStation.getStationDescription(),
                false
            )
        }
    }
}
