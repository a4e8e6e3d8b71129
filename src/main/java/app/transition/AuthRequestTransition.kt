/*
 * Keeps an AuthTransition.AuthPage and passes true plus the caller's request code to
 * TransitionCommand. createFragment builds UsageInformationFragment from the page alone, so this
 * class does not hand the request code to the fragment.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.registration.UsageInformationFragment

class AuthRequestTransition(requestCode: Int, private val transitionType: AuthTransition.AuthPage) :
    TransitionCommand(true, requestCode) {

    override fun createFragment(): Fragment {
        return UsageInformationFragment.newInstance(transitionType)
    }
}
