/*
 * Passes true to TransitionCommand and gives the stored internal reservation id to
 * GardeVexConfirmFragment.newInstance when createFragment runs.
 */
package app.transition

import androidx.fragment.app.Fragment
import gardevex.GardeVexConfirmFragment

class ReservationInfoTransition(private val internalReservationId: Long): TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        return GardeVexConfirmFragment.newInstance(internalReservationId)
    }

}
