/*
 * Reduces a Reservation query result to one nullable Reservation, using whatever
 * app.util.singleOrNull returns.
 */
package app.cache

import jp.co.melneren.mobility.service.storage.model.reservation.Reservation
import app.util.singleOrNull

class FirstReservationMapper: (List<Reservation>) -> Reservation? {
    override fun invoke(list: List<Reservation>): Reservation? = list.singleOrNull()
}
