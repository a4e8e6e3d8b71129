/*
 * Maps a reservation to the value of its isUseStarted check.
 */
package app.veldevex

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation

val ReservationFlagSelector = { it: Reservation -> it.isUseStarted() }
