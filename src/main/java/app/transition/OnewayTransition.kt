/*
 * Stores an internal reservation id and a Boolean flag and forwards both, in that order, to
 * ProblemReportFragment.newInstance. TransitionCommand receives true.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.problemreport.ProblemReportFragment

class OnewayTransition(
    private val internalReservationId: Long,
    private val onewayFlag: Boolean
): TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        return ProblemReportFragment.newInstance(internalReservationId, onewayFlag)
    }
}
