/*
 * Holds an internal reservation id and a main-screen value, and builds ChangeReservationFragment
 * from both, in that order. TransitionCommand receives no arguments.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.reservation.change.ChangeReservationFragment
import app.ui.SealedSerializable

class ReservationMainTransition(
    private val internalReservationId: Long,
    private val mainScreen: SealedSerializable
): TransitionCommand() {

    override fun createFragment(): Fragment? {
        return ChangeReservationFragment.newInstance(internalReservationId, mainScreen)
    }
}
