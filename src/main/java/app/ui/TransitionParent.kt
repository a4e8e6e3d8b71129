/*
 * Defines a transition host. Its four abstract methods (reset, finish, cancel, restore) must be
 * implemented. The other methods have default bodies that only call the matching TransitionUtils
 * check, so an implementer overrides just what it handles. NavigatingFragment implements it by
 * forwarding each call to its own parent.
 */
package app.ui

import androidx.lifecycle.LifecycleOwner
import app.transition.TransitionBase
import app.transition.TransitionBaseState

/**
 * トランジション実行親用インターフェース
 */
interface TransitionParent {
    /** トランジション制御情報を初期化する */
    fun resetTransitions()

    /** トランジション前準備 */
    fun prepareTransitions(transitionBaseList: List<TransitionBase>) {
        TransitionUtils.validateTransitions(transitionBaseList)
    }

    /** トランジション後始末 */
    fun finishTransitions()

    /** 指定したトランジションを設定 */
    fun enterTransitions(transitionBaseList: List<TransitionBase>) {}

    /** add,removeを実行 */
    fun applyTransitionTarget(
        fragmentManagerTarget: TransitionTarget,
        sourceLifecycleOwner: LifecycleOwner,
        transitionBaseStateList: List<TransitionBaseState>
    ) {
        // By default this does no adding or removing; NavigatingFragment overrides it to pass the
        // target upward unchanged.
        TransitionUtils.validateTarget(fragmentManagerTarget, transitionBaseStateList)
    }

    /** 指定したトランジションを実行 */
    fun startTransitions(transitionBaseList: List<TransitionBase>) {
        TransitionUtils.validateTransitions(transitionBaseList)
    }

    /** 現在保持しているトランジションを実行 */
    fun applyTransitionState(
        sourceLifecycleOwner: LifecycleOwner,
        transitionBaseStateList: List<TransitionBaseState>
    ) {
        TransitionUtils.validateTransitionStates(transitionBaseStateList)
    }

    /** 現在実行しているトランジションを停止 */
    fun cancelTransitions()

    /** 保持しておいたトランジションを実行 */
    fun restoreTransitions()
}
