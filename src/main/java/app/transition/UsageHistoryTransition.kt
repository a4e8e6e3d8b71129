/*
 * Transition command that opens RalmeRioVehicleFragment for one internal reservation id and asks
 * for the shield to be hidden.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.ralmerio.RalmeRioVehicleFragment

class UsageHistoryTransition (
        private val internalReservationId: Long
) : TransitionCommand(needsHideTransitionShield = true) {
    override fun createFragment(): Fragment =
            RalmeRioVehicleFragment.newInstance(internalReservationId)
}
