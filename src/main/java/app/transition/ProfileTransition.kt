/*
 * Transition command that shows a new FinishDrabeBexFragment and asks for the transition shield to
 * be hidden.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.drabebex.FinishDrabeBexFragment

class ProfileTransition : TransitionCommand(needsHideTransitionShield = true) {
    override fun createFragment(): Fragment =
        FinishDrabeBexFragment.create()
}
