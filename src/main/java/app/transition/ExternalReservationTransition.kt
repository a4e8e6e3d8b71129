/*
 * Transition command that opens FinishSendReceiptFragment for one external reservation id and asks
 * for the transition shield to be hidden.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.receipt2.FinishSendReceiptFragment

class ExternalReservationTransition(
    private val externalReservationId: String
) : TransitionCommand(needsHideTransitionShield = true) {
    override fun createFragment(): Fragment = FinishSendReceiptFragment.create(externalReservationId)
}
