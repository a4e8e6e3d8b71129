/*
 * Maps a reservation to the value returned by getDisplayStatus.
 */
package app.veldevex

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation

val ReservationDetailsSelector = { it: Reservation -> it.getDisplayStatus() }
