package app.transition

import androidx.fragment.app.Fragment
import app.ralmerio.FinishGardeVexFragment

class UsageHistoryTransition (
        private val internalReservationId: Long
) : TransitionCommand(needsHideTransitionShield = true) {
    /**
     * Opens the vehicle-return finish screen for one internal reservation id.
     */
    override fun createFragment(): Fragment =
            FinishGardeVexFragment.create(internalReservationId)
}
