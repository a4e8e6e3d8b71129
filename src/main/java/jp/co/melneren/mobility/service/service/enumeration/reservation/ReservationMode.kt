/*
 * Tells registering a new reservation apart from changing an existing one; it has no code.
 */
package jp.co.melneren.mobility.service.service.enumeration.reservation

enum class ReservationMode {
    Register,
    Change
}
