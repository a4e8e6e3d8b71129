/*
 * Transition command that opens VelreRixTimeExtensionFragment with a reservation's internal and
 * external ids and its one-way flag, and asks for the shield to be hidden.
 */
package app.transition

import androidx.fragment.app.Fragment
import velrerix.VelreRixTimeExtensionFragment

class ReservationSummaryTransition2(
    private val internalReservationId: Long,
    private val externalReservationId: String,
    private val onewayFlag: Boolean
) : TransitionCommand(needsHideTransitionShield = true) {
    override fun createFragment(): Fragment = VelreRixTimeExtensionFragment.create(
        internalReservationId,
        externalReservationId,
        onewayFlag
    )
}
