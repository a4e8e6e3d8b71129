/*
 * Same constructor shape and AuthTransition.AuthPage argument as AuthRequestTransition, but
 * createFragment builds UsageInformationFragment2 instead.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.registration.UsageInformationFragment2

class RequestAuthTransition(requestCode: Int, private val transitionType: AuthTransition.AuthPage) :
    TransitionCommand(true, requestCode) {

    override fun createFragment(): Fragment {
        return UsageInformationFragment2.newInstance(transitionType)
    }
}
