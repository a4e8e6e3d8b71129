/*
 * Distinguishes a departure location from an arrival location.
 */
package vehiclelist

enum class LocationType {
    Departure,
    Arrival
}
