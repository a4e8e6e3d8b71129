/*
 * Keeps a reservation id and the previous ScreenId for DriverListFragment.newInstance. allStack
 * never reaches the fragment and only drives shouldClearBackStack.
 */
package app.transition

import androidx.fragment.app.Fragment
import analytics.ScreenId
import app.selection.DriverListFragment

class ReservationOptionTransition(
    private val internalReservationId: Long,
    private val beforeScreen: ScreenId,
    private val allStack: Boolean = false
): TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        return DriverListFragment.newInstance(internalReservationId, beforeScreen)
    }

    /**
     * Returns the allStack constructor flag, which is false unless the caller sets it.
     */
    override fun shouldClearBackStack(): Boolean {
        return allStack
    }
}
