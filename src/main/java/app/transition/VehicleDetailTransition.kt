/*
 * Transition command that opens NorbeToFragment with a reservation's ids, the main screen, a
 * vehicle URL, a start-end date time string and a vehicle name, and asks for the shield to be
 * hidden.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.norbeto.NorbeToFragment
import app.ui.SealedSerializable

class VehicleDetailTransition(
        private val externalReservationId: String,
        private val internalReservationId: Long,
        private val mainScreen: SealedSerializable,
        private val vehicleUrl: String,
        private val reservationStartEndDateTime: String,
        private val vehicleName: String
) : TransitionCommand(needsHideTransitionShield = true) {
    /**
     * Arguments go in declared order with the external id first, unlike VehicleUseTransition.
     */
    override fun createFragment(): Fragment = NorbeToFragment.create(
            externalReservationId,
            internalReservationId,
            mainScreen,
            vehicleUrl,
            reservationStartEndDateTime,
            vehicleName
    )
}
