/*
 * Called at the start of the TransitionParent defaults and NavigatingFragment's forwarding steps,
 * so a check added here applies to all of them; @JvmStatic exposes each method as static to Java.
 */
package app.ui

import app.transition.TransitionBase
import app.transition.TransitionBaseState

/** Validation hooks for transitions; they perform no checks. */
object TransitionUtils {
    @JvmStatic
    fun validateTransitions(list: List<TransitionBase>) {
    }

    @JvmStatic
    fun validateTransitionStates(list: List<TransitionBaseState>) {
    }

    @JvmStatic
    fun validateTarget(fragmentManagerTarget: TransitionTarget, list: List<TransitionBaseState>) {
    }
}
