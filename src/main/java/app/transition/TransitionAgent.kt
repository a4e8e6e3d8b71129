/*
 * Runs a caller's pending screen transitions on the main thread and reports whether the transition
 * shield should be hidden. executeTransition walks the TransitionBaseState entries that no
 * FragmentManager has handled yet. For each command it replaces the container with a new fragment,
 * for each back step it pops the back stack, and it stamps every step that ran with the manager
 * used. A Fragment caller stops at the first step that did nothing, while an Activity caller goes
 * on. The caller's transitions are reset and the ErrorProcessor released only after a run with no
 * stop in which every step was done.
 */
package app.transition

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.data.ErrorProcessor
import app.ui.TransitionParent
import jp.co.melneren.toyotashare2.R
import app.logging.Logger.Companion.log

class TransitionAgent (private val serviceResultJudge: ErrorProcessor) {

    /**
     * Pops the given manager's back stack, either to the first screen or one screen back, and
     * reports whether any entry existed to pop. With an empty stack it does nothing and returns
     * false.
     */
    private fun popBackStackIfNeeded(fragmentManager: FragmentManager, backCommand: BackTransition): Boolean {
        val backStackEntryCount = fragmentManager.backStackEntryCount
        log("private popBackStack backStackEntryCount $backStackEntryCount $fragmentManager")

        if (backStackEntryCount > 0) {
            // バックスタックに履歴がある場合のみ、実行する

            log("private popBackStack backCommand.backPoint ${backCommand.getBackPoint()}")
            when (backCommand.getBackPoint()) {
                // A null name with POP_BACK_STACK_INCLUSIVE removes every entry, leaving the
                // screen that was shown before anything was added to the back stack.
                BackPoint.First -> {
                    // 最初の画面まで戻す場合
                    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }

                BackPoint.OneBefore -> {
                    // 1つ前の画面まで戻す場合
                    fragmentManager.popBackStack()
                }
            }

            // True means a pop was requested, not that it has finished, since popBackStack is
            // queued and runs asynchronously.
            return true
        } else {
            return false
        }
    }

    /**
     * 次画面遷移実行
     * @param fragmentManager 遷移を実施させるfragmentManager
     * @param isSavedStackPreviousScreen 前画面をバックスタックに保持する場合はtrue
     * @param layoutId FragmentLayoutのId
     * @param transitionCommand 遷移定義クラスインスタンス
     */
    private fun transitionNext(sourceLifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager, isSavedStackPreviousScreen: Boolean, layoutId: Int, transitionCommand: TransitionCommand) {
        // Builds the command's fragment and, when the previous screen is kept and a requestCode
        // exists, links it back to a Fragment caller through setTargetFragment. An Activity caller
        // gets no target link. It then commits a replace of the layoutId container.
        log("private transitionNext start $sourceLifecycleOwner $fragmentManager")

        // Fragmentを生成
        val fragment = transitionCommand.createFragment() ?: return
        log("created fragment. $fragment")

        // Fragmentの呼び出し元の設定
        if (isSavedStackPreviousScreen && transitionCommand.requestCode != null) {
            // 前画面をバックスタックに保持して、
            // 呼び出されたFragmentにて現在のFragmentに処理を戻す必要がある場合、また、対象のActivityがFragmentの場合
            // 次画面からの呼び出し元が呼び出し元に復帰できるようにCallerにrequestCodeを設定する

            (sourceLifecycleOwner as? Fragment)?.let { instance ->
                fragment.setTargetFragment(instance, transitionCommand.requestCode!!)
            }
        }

        // FragmentTransactionの実行
        val transaction = fragmentManager.beginTransaction()
        // The last two animations play when this entry is popped, so going back slides the
        // opposite way.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
        transaction.replace(layoutId, fragment)

        log("isSavedStackPreviousScreen:$isSavedStackPreviousScreen transitionCommand:$transitionCommand")
        // The transaction is added to the back stack only when the caller keeps the previous
        // screen and the command does not set needStackScreen. Example: ServiceCalendarTransition
        // has already popped the stack to the first screen and is never added, so it becomes the
        // new root.
        if (isSavedStackPreviousScreen && !transitionCommand.needStackScreen) {
            transaction.addToBackStack(null)
        }

        transaction.commit()

        // commit only schedules the transaction, so this count may not include the entry just
        // added.
        log("private transitionNext end backStackEntryCount:${fragmentManager.backStackEntryCount}")

        return
    }

    /**
     * 遷移対象となるFragmentは指定のFragmentManagerに作成されるか否か
     */
    fun isNewFragmentManager(lifecycleOwner: LifecycleOwner, beforeList: List<FragmentManager>, afterList: List<FragmentManager>): Boolean {

        // Picks the manager in which the owner hosts child fragments: the support manager of an
        // AppCompatActivity, or a Fragment's child manager. Any other owner throws.
        val supportFragmentManager = when (lifecycleOwner) {
            is AppCompatActivity -> {
                lifecycleOwner.supportFragmentManager
            }

            is Fragment -> {
                lifecycleOwner.childFragmentManager
            }

            else -> {
                throw IllegalArgumentException("not AppCompatActivity/Fragment")
            }
        }

        // Managers in afterList but not in beforeList are the new ones. For example, before [A]
        // and after [A, B] leaves [B], so the result is true only when the owner's manager is B.
        val diffList = afterList.toMutableList()
        diffList.removeAll(beforeList.toSet())

        // 現在生成されているFragmentManagerの中に自己が含まれている場合、遷移後のFragmentが作成される
        return diffList.any { it == supportFragmentManager }
    }

    /**
     * 遷移が自己以外（親）のFragmentManagerで実施されたか否か
     */
    fun isTransitionedInParent(fragment: Fragment, beforeList: List<FragmentManager?>, afterList: List<FragmentManager?>): Boolean {
        // A state that was unprocessed before and processed afterwards by a manager other than the
        // fragment's own child manager was carried out in a parent.
        return afterList.indices.any { afterList[it] != null && beforeList[it] == null && afterList[it] != fragment.childFragmentManager }
    }

    /**
     * 未処理である状態が存在するかを返す
     */
    fun hasUnprocessedState(list: List<TransitionBaseState>): Boolean {

        // An empty list leaves the result false. Otherwise the loop stops at the first entry that
        // no FragmentManager has handled yet.
        var hasUnprocessedState = false
        if (list.isNotEmpty()) {
            // 未処理のイベントが一つでも存在しているか？
            for (transitionBaseState in list) {
                if (transitionBaseState.processingSourceFragmentManager == null) {
                    hasUnprocessedState = true
                    break
                }
            }
        }

        return hasUnprocessedState
    }

    /**
     * 画面遷移を実施
     *
     * @param transitional 遷移元ActivityまたはFragment
     * @param sourceLifecycleOwner 遷移元ActivityまたはFragment
     * @param fragmentManager 遷移元ActivityまたはFragmentが保持するFragmentManager
     * @param isSavedStackPreviousScreen 遷移後画面に遷移元画面をバックスタックに
     *                                   保持する場合はtrue
     * @param layoutId FragmentLayoutのID
     * @param transitionBaseStateList 遷移設定クラス一覧
     *
     * @return true: 遷移シールドを隠す必要がある
     */
    fun <T> executeTransition(
        transitional: T,
        sourceLifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        isSavedStackPreviousScreen: Boolean,
        layoutId: Int,
        transitionBaseStateList: List<TransitionBaseState>): Boolean
        where T : TransitionParent
    {

        log("agent transition start ${this::class.java.name} $transitional $sourceLifecycleOwner")
        // This throws before cancelling or running anything, so a call from another thread changes
        // no state.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            // メインスレッド以外からの呼び出しは許可しない
            throw RuntimeException("agent transition do not MainThread.")
        }

        // transitional（送信元ActivityまたはFragment）の
        // 非同期処理をキャンセルする
        transitional.cancelTransitions()

        // 画面遷移が存在した場合はtrue
        var isProcessed: Boolean? = null
        // 処理を中断したかどうか
        var isSkip = false
        // requestごとに処理を行ったかどうか設定するリスト
        val isProcessedList = mutableListOf<Boolean>()
        // 現在のアクティビティをアクティビティコントロールするアクティビティとする場合はtrue
        val isActivityControl = (transitional is Activity)
        log("isActivityControl $isActivityControl")

        // TODO:実装見返す
        var lastTransitionBase: TransitionBase? = null

        // Works on a snapshot of states not yet handled. Entries stamped by an earlier call are
        // skipped, so calling again with the same list does not repeat their transitions.
        val runTransitionBaseStateList = mutableListOf<TransitionBaseState>()
        transitionBaseStateList.forEach {
            if (it.processingSourceFragmentManager == null) {
                runTransitionBaseStateList.add(it)
            }
        }

        for (transitionBaseState in runTransitionBaseStateList) {
            val transitionBase = transitionBaseState.transitionBase

            when (transitionBase) {
                is TransitionCommand -> {
                    // 必要な場合は最初の画面までバックスタックを戻してから次画面へ遷移
                    if (transitionBase.needStackScreen) {
                        // The result is ignored, so an empty back stack does not stop the command.
                        popBackStackIfNeeded(fragmentManager, BackTransition(BackPoint.First))
                    }
                    transitionNext(sourceLifecycleOwner, fragmentManager, isSavedStackPreviousScreen, layoutId, transitionBase)
                    // A command always counts as processed, whereas a BackTransition counts only
                    // if the back stack had an entry.
                    isProcessed = true
                }

                is BackTransition -> {
                    // バックスタックがあれば前画面へ遷移
                    isProcessed = popBackStackIfNeeded(fragmentManager, transitionBase)
                }

                else -> {
                    throw RuntimeException(String.format("not found TransitionBase. %s", transitionBase))
                }
            }

            // Records the last step attempted, including one that stopped the loop, because the
            // shield decision below depends on it.
            lastTransitionBase = transitionBase

            log("isProcessed $isProcessed")
            isProcessedList.add(isProcessed)
            // Stamping marks the state as handled for hasUnprocessedState and for later calls;
            // TransitionBaseState refuses to set the manager back to null.
            if (isProcessed) {
                // trueの場合は遷移が行われたことを意味するのでFragmentManagerをセットする
                transitionBaseState.processingSourceFragmentManager = fragmentManager
            }

            // Example: a Fragment caller with [back on an empty stack, command] stops after the
            // back step and leaves the command unstamped for a later call. An Activity caller runs
            // both steps and records [false, true].
            if (!isActivityControl && !isProcessed) {
                // Fragmentから中断された場合、それ以降の処理は実行しない
                isSkip = true
                break
            }
        }

        // isSkip = false = 全遷移を中断せずに実行したこと
        log("isSkip $isSkip")
        if (!isSkip) {
            // Every attempted step must have run, so an Activity run with any false entry skips
            // the reset. With no unprocessed states the list is empty, all returns true, and the
            // reset still happens.
            val allTransitionCompleted = isProcessedList.all {
                it
            }
            if (allTransitionCompleted) {
                // すべての遷移が終わったタイミング
                // ※ここでの全てとは一連のFragmentTransaction
                log("全ての遷移を実行しました。遷移の完了ではありません。")

                transitional.resetTransitions()

                // 通信結果判定クラス
                serviceResultJudge.release()
            }
        }

        // 前画面を画面遷移の背面に保持しているか、画面遷移前の状態か
        val needHideTransitionShield = (lastTransitionBase is TransitionCommand && lastTransitionBase.needsHideTransitionShield)
                || lastTransitionBase is BackTransition

        log("needHideTransitionShieldList $isProcessedList")
        log("transitionBaseStateList $transitionBaseStateList")
        log("agent transition end $needHideTransitionShield")

        // True when the last attempted step was a command flagged needsHideTransitionShield, or
        // any BackTransition, even one that popped nothing. False when no step ran.
        return needHideTransitionShield
    }
}
