/*
 * Passes the reservation mode, internal reservation id, vehicle id and main-screen value, in that
 * order, to ReturnStationDetailFragment.newInstance. TransitionCommand receives true. Both ids are
 * Long, so swapping them still compiles.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.reservation2.ReturnStationDetailFragment
import app.ui.SealedSerializable
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode

class ReservationOrderTransition(
    private val reservationMode: ReservationMode,
    private val internalReservationId: Long,
    private val vehicleId: Long,
    private val mainScreen: SealedSerializable
) : TransitionCommand(true) {

    override fun createFragment(): Fragment? {
        return ReturnStationDetailFragment.newInstance(reservationMode, internalReservationId, vehicleId, mainScreen)
    }
}
