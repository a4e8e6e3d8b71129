/*
 * Opens FinishSmsAuthFragment for the given ScreenId, leaving every base constructor argument, the
 * shield flag included, at its default.
 */
package app.transition

import androidx.fragment.app.Fragment
import analytics.ScreenId
import app.smsauth.ui.FinishSmsAuthFragment

class PastScreenTransition2(
    private val basePastScreen: ScreenId
) : TransitionCommand() {
    override fun createFragment(): Fragment = FinishSmsAuthFragment.create(basePastScreen)
}
