/*
 * Stores the basePastScreen ScreenId and hands it to RegisterSmsCodeFragment.getInstance on each
 * createFragment call. TransitionCommand uses its no-argument constructor.
 */
package app.transition

import androidx.fragment.app.Fragment
import analytics.ScreenId
import app.register.smscode.RegisterSmsCodeFragment

class PastScreenTransition(private val basePastScreen: ScreenId): TransitionCommand() {


    override fun createFragment(): Fragment? {
        return RegisterSmsCodeFragment.getInstance(basePastScreen)
    }
}
