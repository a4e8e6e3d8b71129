package app.transition

import androidx.fragment.app.Fragment

/**
 * A move to the screen createFragment builds. requestCode, when set, makes the calling fragment
 * the new one's target. A command that needs the back stack cleared (needStackScreen, or
 * shouldClearBackStack) pops to the first screen and is shown as a new root, never pushed.
 */
abstract class TransitionCommand(
    val needsHideTransitionShield: Boolean = true,
    val requestCode: Int? = null
) : TransitionBase() {

    abstract fun createFragment(): Fragment?

    open fun shouldClearBackStack(): Boolean = false

    open val needStackScreen: Boolean
        get() = shouldClearBackStack()
}
