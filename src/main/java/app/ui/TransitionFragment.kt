/*
 * Runs screen transitions inside this fragment's child container on top of NavigatingFragment.
 * prepareTransitions wraps each TransitionBase in a TransitionBaseState and routes the states
 * through applyTransitionTarget with a fresh BackStackTarget. startTransitions skips that routing
 * and applies the states directly. applyTransitionState hands the states to transitionManager with
 * the child fragment manager and container id, records whether the next screen should be stacked,
 * and passes leftover states to the superclass.
 */
package app.ui

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.logging.Logger
import app.transition.TransitionBase
import app.transition.TransitionBaseState
import app.transition.TransitionCommand

abstract class TransitionFragment : NavigatingFragment() {
    protected abstract fun getContainerId(): Int

    /**
     * Whether the next transition stacks the screen shown; it survives recreation through the
     * saved bundle.
     */
    private var needStackScreen: Boolean = false

    override fun prepareTransitions(transitionBaseList: List<TransitionBase>) {
        Logger.debug("transitionParentUse 1")
        startTransitionForTarget(BackStackTarget(), transitionBaseList)
    }

    override fun applyTransitionTarget(
        fragmentManagerTarget: TransitionTarget,
        sourceLifecycleOwner: LifecycleOwner,
        transitionBaseStateList: List<TransitionBaseState>
    ) {
        Logger.debug("transitionParentUse 3 $fragmentManagerTarget $sourceLifecycleOwner")
        // The when must be exhaustive, so BackStackTarget and DefaultFragmentManagerTarget are the
        // only TransitionTarget subclasses. Only a BackStackTarget already counted once is applied
        // here; a fresh one goes from 0 to 1 and is passed to the superclass, and a default target
        // is always passed to the superclass.
        val isCurrent = when (fragmentManagerTarget) {
            is BackStackTarget -> {
                fragmentManagerTarget.count > 0
            }
            is DefaultFragmentManagerTarget -> {
                false
            }
        }
        Logger.debug("containerStepCount ${fragmentManagerTarget.count}")
        if (isCurrent) {
            // this.lifecycleからsourceLifecycleOwnerに上書きする
            applyTransitionState(sourceLifecycleOwner, transitionBaseStateList)
        } else {
            fragmentManagerTarget.increment()
            super.applyTransitionTarget(fragmentManagerTarget, sourceLifecycleOwner, transitionBaseStateList)
        }
    }

    override fun startTransitions(transitionBaseList: List<TransitionBase>) {
        applyTransitionState(
            this,
            transitionBaseList.map {
                TransitionBaseState(it)
            }
        )
    }

    override fun applyTransitionState(
        sourceLifecycleOwner: LifecycleOwner,
        transitionBaseStateList: List<TransitionBaseState>
    ) {
        val activityFragmentManager = activity?.supportFragmentManager
        Logger.debug("transition $sourceLifecycleOwner $activityFragmentManager $transitionBaseStateList")
        // The needStackScreen left by the previous transition is used here. Afterwards it becomes
        // true when the result is true or the last state's TransitionCommand has needStackScreen
        // false. For example, result false with a last command whose needStackScreen is false
        // gives true, and a last state that is not a TransitionCommand leaves it equal to result.
        // last() throws on an empty list.
        val result = transitionManager.executeTransition(this, sourceLifecycleOwner, childFragmentManager, needStackScreen, getContainerId(), transitionBaseStateList)
        Logger.debug("result $result")
        // As in BaseActivity: a screen that was not shown as a new root is stacked under the next.
        needStackScreen = result || (transitionBaseStateList.last().transitionBase as? TransitionCommand)?.needStackScreen == false

        // States the manager left unprocessed go to the superclass with the same owner.
        if (transitionManager.hasUnprocessedState(transitionBaseStateList)) {
            super.applyTransitionState(sourceLifecycleOwner, transitionBaseStateList)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Persisted so that a recreated fragment keeps its stacking behaviour.
        outState.putBoolean(BUNDLE_KEY_NEED_STACK_SCREEN, needStackScreen)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Restored only from a real bundle; getBoolean falls back to false for a missing key.
        savedInstanceState?.let {
            needStackScreen = it.getBoolean(BUNDLE_KEY_NEED_STACK_SCREEN)
        }
    }

    companion object {
        private const val BUNDLE_KEY_NEED_STACK_SCREEN = "BUNDLE_KEY_NEED_STACK_SCREEN"
    }

    /**
     * Wraps each TransitionBase with this fragment as the source owner; open so that subclasses
     * can route to another target.
     */
    open fun startTransitionForTarget(fragmentManagerTarget: TransitionTarget, transitionBaseList: List<TransitionBase>) {
        Logger.debug("transitionParentUse 2")
        applyTransitionTarget(
            fragmentManagerTarget,
            this,
            transitionBaseList.map {
                TransitionBaseState(it)
            }
        )
    }
}
