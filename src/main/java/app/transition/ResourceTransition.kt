/*
 * Keeps an internal reservation id and a main-screen value and passes true to TransitionCommand.
 * createFragment builds ConfirmChangeReservationFragment from the two, in declared order.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.reservation.confirm.ConfirmChangeReservationFragment
import app.ui.SealedSerializable

class ResourceTransition(
    private val internalResId: Long,
    private val mainScreen: SealedSerializable,
): TransitionCommand(true) {

    override fun createFragment(): Fragment? {
        return ConfirmChangeReservationFragment.newInstance(internalResId, mainScreen)
    }
}
