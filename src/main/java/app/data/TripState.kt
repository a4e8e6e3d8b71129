package app.data

/**
 * Where a reservation's trip stands, as the reservation monitor polls it.
 */
enum class TripState {
    BEFORE_DEPARTURE,
    IN_USE
}
