/*
 * Pairs a transition step with the FragmentManager that ran it; a non-null manager marks the step
 * as handled.
 */
package app.transition

import androidx.fragment.app.FragmentManager

/**
 * equals and hashCode cover only transitionBase, because the manager is declared in the class
 * body.
 */
data class TransitionBaseState(val transitionBase: TransitionBase) {
    /** TransitionBaseを処理したActivityのFragmentManager */
    var processingSourceFragmentManager: FragmentManager? = null
        set(value) {
            // Once set, the manager may be replaced by another but never cleared back to null.
            if (field != null && value == null) {
                throw IllegalArgumentException("processingSourceFragmentManager can not set null.")
            }
            field = value
        }
}
