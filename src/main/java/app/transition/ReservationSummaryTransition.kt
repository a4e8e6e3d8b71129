/*
 * Passes true to TransitionCommand and builds DrabeBexFragment from the stored internal
 * reservation id each time createFragment is called.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.selection.DrabeBexFragment

class ReservationSummaryTransition(
    private val internalReservationId: Long
): TransitionCommand(true) {

    override fun createFragment(): Fragment? {
        return DrabeBexFragment.newInstance(internalReservationId)
    }
}
