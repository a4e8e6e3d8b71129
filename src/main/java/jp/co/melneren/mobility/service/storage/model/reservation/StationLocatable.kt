package jp.co.melneren.mobility.service.storage.model.reservation

/**
 * Name and coordinates only, for code needing nothing else of a station.
 */
interface StationLocatable {
    fun getStationName(): String
    fun getLatitude(): Double
    fun getLongitude(): Double
}
