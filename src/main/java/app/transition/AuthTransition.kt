/*
 * Keeps a request code for TransitionCommand, which also receives true, and an AuthPage that
 * createFragment hands to UsageInformationFragment3.newInstance.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.registration.UsageInformationFragment3

/**
 * 認証画面への遷移
 */
class AuthTransition(requestCode: Int, private val transitionType: AuthPage) :
    TransitionCommand(true, requestCode) {
    /**
     * This secondary constructor is for callers without a request code: it delegates with 0 as the
     * request code.
     */
    constructor(
        transitionType: AuthPage,
    ) : this(0, transitionType)

    /**
     * AuthPage selects the page value given to the fragment. AuthRequestTransition and
     * RequestAuthTransition take the same enum.
     */
    enum class AuthPage {
        Login,
        DisplayUserInformation
    }

    override fun createFragment(): Fragment {
        return UsageInformationFragment3.newInstance(transitionType)
    }
}
