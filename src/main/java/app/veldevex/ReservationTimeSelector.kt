/*
 * Maps a reservation to its internal reservation id, not any time value.
 */
package app.veldevex

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation

val ReservationTimeSelector = { it: Reservation -> it.internalReservationId }
