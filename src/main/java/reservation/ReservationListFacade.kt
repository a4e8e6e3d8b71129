/*
 * Declares ReservationListFacade as a LendingCertificateItem subclass that adds no members.
 */
package reservation

class ReservationListFacade : LendingCertificateItem()
