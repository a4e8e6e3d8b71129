/*
 * Keeps an internal reservation id and a main-screen value and builds ReservationDetailFragment2
 * from them. ResourceTransition has the same constructor but targets
 * ConfirmChangeReservationFragment.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.reservation.detail2.ReservationDetailFragment2
import app.ui.SealedSerializable

class ResourceMainTransition(
    private val internalResId: Long,
    private val mainScreen: SealedSerializable,
): TransitionCommand(true) {

    override fun createFragment(): Fragment? {
        return ReservationDetailFragment2.newInstance(internalResId, mainScreen)
    }
}
