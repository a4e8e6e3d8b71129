/*
 * Transition command that opens EnterReceiptFragment with a reservation's ids and a receipt name.
 * The external id may be null and is passed on as is.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.receipt.EnterReceiptFragment

class ReceiptTransition(
    private val internalReservationId: Long,
    private val externalReservationId: String?,
    private val receiptName: String
) : TransitionCommand(needsHideTransitionShield = true) {
    override fun createFragment(): Fragment = EnterReceiptFragment.create(
        internalReservationId,
        externalReservationId,
        receiptName
    )
}
