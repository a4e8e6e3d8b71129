/*
 * Stateless command that passes true to TransitionCommand. createFragment returns
 * PaymentInformationFragment.newInstance.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.melsaren.PaymentInformationFragment

class NotificationTransition : TransitionCommand(true) {
    override fun createFragment(): Fragment? {
        return PaymentInformationFragment.newInstance()
    }
}
