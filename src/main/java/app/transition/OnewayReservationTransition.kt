/*
 * Transition command holding the two reservation ids, the main screen value and the one-way flag.
 * It forwards them unchanged to NorbeToCancelFragment.create when the agent builds the screen, and
 * asks for the shield to be hidden.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.reservation3.NorbeToCancelFragment
import app.ui.SealedSerializable

class OnewayReservationTransition(
        private val internalReservationId: Long,
        private val externalReservationId: String,
        private val mainScreen: SealedSerializable,
        private val onewayFlag: Boolean
) : TransitionCommand(needsHideTransitionShield = true) {
    override fun createFragment(): Fragment =
        NorbeToCancelFragment.create(
                internalReservationId,
                externalReservationId,
                mainScreen,
                onewayFlag
        )
}
