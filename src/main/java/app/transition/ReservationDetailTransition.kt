/*
 * Stores an internal reservation id and builds LendingCertificateFragment from it on each
 * createFragment call. TransitionCommand uses its no-argument constructor.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.lending.LendingCertificateFragment

class ReservationDetailTransition(
    private val internalReservationId: Long
): TransitionCommand() {

    override fun createFragment(): Fragment? {
        return LendingCertificateFragment.newInstance(internalReservationId)
    }
}
