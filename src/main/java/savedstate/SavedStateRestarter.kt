/*
 * Wraps a SavedStateRegistry for a SavedStateOwner: attach hooks the registry and a Recreator
 * observer into the owner's lifecycle, and the perform methods pass bundles to the registry.
 * attach requires the INITIALIZED state. performRestore attaches on demand first and is refused
 * once the owner has started. performSave only delegates.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry
import kotlin.jvm.JvmStatic

class SavedStateRestarter private constructor(
    private val owner: SavedStateOwner
) {

    companion object {

        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRestarter {
            return SavedStateRestarter(owner)
        }
    }

    val savedStateController = SavedStateRegistry()

    /**
     * Set by attach(); performRestore reads it to attach only if attach() has not already run.
     */
    private var restarted = false

    fun attach() {
        val lifecycle = owner.lifecycle

        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }

        // The Recreator is added before the registry is attached to the same lifecycle.
        lifecycle.addObserver(Recreator(owner))
        savedStateController.performAttach(lifecycle)

        restarted = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!restarted) {
            // Attach first when restore is requested before attach()
            attach()
        }

        val lifecycle = owner.lifecycle
        // Restoring is allowed only before STARTED, i.e. while INITIALIZED or CREATED.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }

        savedStateController.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateController.performSave(outBundle)
    }
}
