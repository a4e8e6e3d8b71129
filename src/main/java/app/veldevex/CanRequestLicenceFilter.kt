/*
 * Predicate keeping only reservations whose status reports canRequestLendingLicence true.
 */
package app.veldevex

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation

val CanRequestLicenceFilter = { reservation: Reservation -> reservation.reservationStatus.canRequestLendingLicence }
