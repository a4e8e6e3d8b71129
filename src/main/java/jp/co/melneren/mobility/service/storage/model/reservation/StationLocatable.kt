/*
 * Declares a read-only station name and coordinates for implementing types.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

interface StationLocatable {
    val stationName: String
    val latitude: Double
    val longitude: Double
}
