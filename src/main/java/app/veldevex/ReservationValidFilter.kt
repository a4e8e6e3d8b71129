/*
 * Predicate keeping only reservations for which isActiveUse returns true.
 */
package app.veldevex

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation

val ReservationValidFilter = { reservation: Reservation -> reservation.isActiveUse() }
