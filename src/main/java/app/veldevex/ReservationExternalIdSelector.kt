/*
 * Maps each reservation to its external reservation id, nothing else.
 */
package app.veldevex

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation

val ReservationExternalIdSelector = { it: Reservation -> it.externalReservationId }
