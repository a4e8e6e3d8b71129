/*
 * Transition command that shows a new DisplayUserInfoFragment and asks for the transition shield
 * to be hidden.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.user.DisplayUserInfoFragment

class MainTopTransition : TransitionCommand(needsHideTransitionShield = true) {
    override fun createFragment(): Fragment =
        DisplayUserInfoFragment.create()
}
