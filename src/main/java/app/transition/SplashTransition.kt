/*
 * Keeps a reservation id, a main-screen value and two flags that default to false. resId,
 * mainScreen and beforeSplash feed ReservationDetailFragment.newInstance, while isAllStackBack
 * only decides shouldClearBackStack.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.reservation.detail2.ReservationDetailFragment
import app.ui.SealedSerializable

class SplashTransition(
    private val resId: Long,
    private val mainScreen: SealedSerializable,
    private val beforeSplash: Boolean = false,
    private val isAllStackBack: Boolean = false
): TransitionCommand() {
    override fun createFragment(): Fragment? {
        return ReservationDetailFragment.newInstance(resId, mainScreen, beforeSplash)
    }

    /**
     * Returns isAllStackBack, which is false unless the caller passes true.
     */
    override fun shouldClearBackStack(): Boolean {
        return isAllStackBack
    }
}
