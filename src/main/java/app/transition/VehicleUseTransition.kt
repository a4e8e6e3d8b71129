/*
 * Transition command that opens NorbeToChangeFragment with a reservation's ids, the main screen, a
 * vehicle URL, a start-end date time string and a vehicle name, and asks for the shield to be
 * hidden.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.reservation.change2.NorbeToChangeFragment
import app.ui.SealedSerializable

class VehicleUseTransition(
        private val internalReservationId: Long,
        private val externalReservationId: String,
        private val mainScreen: SealedSerializable,
        private val vehicleUrl: String,
        private val reservationStartEndDateTime: String,
        private val vehicleName: String
) : TransitionCommand(needsHideTransitionShield = true) {
    /**
     * Arguments go in declared order with the internal id first, the reverse of
     * VehicleDetailTransition.
     */
    override fun createFragment(): Fragment = NorbeToChangeFragment.create(
            internalReservationId,
            externalReservationId,
            mainScreen,
            vehicleUrl,
            reservationStartEndDateTime,
            vehicleName
    )
}
