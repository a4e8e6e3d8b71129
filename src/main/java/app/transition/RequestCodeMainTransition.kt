/*
 * Takes a request code for TransitionCommand, which also receives true, and a SealedSerializable
 * main-screen value that createFragment passes to ConfirmReservationFragment.newInstance.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.domain.ConfirmReservationFragment
import app.ui.SealedSerializable

class RequestCodeMainTransition(requestCode: Int,private val mainScreen: SealedSerializable) :
    TransitionCommand(true, requestCode) {
    override fun createFragment(): Fragment {
        return ConfirmReservationFragment.newInstance(mainScreen)
    }
}
