/*
 * Transition command that opens TopFragment as the new root screen.
 */
package app.transition

import androidx.fragment.app.Fragment
import app.home.TopFragment

class ServiceCalendarTransition : TransitionCommand(needsHideTransitionShield = true) {
    override fun createFragment(): Fragment = TopFragment.create()

    /**
     * True makes the agent pop the whole back stack first and keep this transaction off it.
     */
    override val needStackScreen: Boolean
        get() = true
}
