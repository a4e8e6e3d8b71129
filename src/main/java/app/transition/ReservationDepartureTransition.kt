/*
 * Transition command that opens ReturnStationSelectFragment for a departure station, a
 * reservation, a vehicle and a ReservationMode, and asks for the shield to be hidden.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.search.ReturnStationSelectFragment
import app.ui.SealedSerializable
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationMode

class ReservationDepartureTransition(
        private val departureStationId: String,
        private val internalReservationId: Long,
        private val vehicleId: Long? = -1L,
        private val reservationMode: ReservationMode,
        private val mainScreen: SealedSerializable
) : TransitionCommand(needsHideTransitionShield = true) {
    /**
     * vehicleId arrives as given: null stays null, and an omitted argument is sent as -1L.
     */
    override fun createFragment(): Fragment =
            ReturnStationSelectFragment.create(
                    departureStationId,
                    internalReservationId,
                    vehicleId,
                    reservationMode,
                    mainScreen
            )
}
