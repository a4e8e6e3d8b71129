/*
 * Abstract base activity that runs every screen transition into the container1 view through an
 * injected TransitionAgent, and forwards lifecycle events to the view models registered by
 * subclasses. Transition lists from prepareTransitions or enterTransitions go through
 * startTransitions, which wraps each item in a TransitionBaseState and passes the list to
 * applyTransitionState. A stack flag is passed into each transition and replaced by the result.
 * The flag is kept across recreation through the saved instance state. Back presses go first to
 * the fragment in container1, then become a BackTransition while the back stack has entries, and
 * otherwise go to the system.
 */
package jp.co.melneren.mobility.service

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.common.callbacks.BackPressHandler
import app.common.callbacks.PanelCallbacks
import app.common.callbacks.ToolbarCallbacks
import app.data.ErrorProcessor
import app.transition.BackTransition
import app.transition.TransitionAgent
import app.transition.TransitionBase
import app.transition.TransitionBaseState
import app.transition.TransitionCommand
import app.ui.MainViewModelBase
import app.ui.NavigationCallback
import app.ui.TransitionParent
import app.ui.TransitionTarget
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import jp.co.melneren.toyotashare2.R
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import org.koin.android.ext.android.get

@Instrumented
abstract class BaseActivity : AppCompatActivity(),
    TransitionParent,
    PanelCallbacks,
    ToolbarCallbacks,
    NavigationCallback, TraceFieldInterface {

    companion object {
        /**
         * Bundle key under which stackScreenNeeded is saved and restored.
         */
        private const val BUNDLE_KEY_NEED_STACK_SCREEN = "BUNDLE_KEY_NEED_STACK_SCREEN"
    }

    /**
     * Passed into each executeTransition call and replaced by its result, so every transition sees
     * the outcome of the previous one.
     */
    private var stackScreenNeeded = false

    /**
     * Stores the trace handed in through TraceFieldInterface; any exception from the assignment is
     * ignored.
     */
    override fun _nr_setTrace(trace: Trace?) {
        try {
            this.trace = trace
        } catch (e: Exception) {
        }
    }

    @JvmField
    var trace: Trace? = null
    /**
     * Every disposable held here is disposed when onPause clears it.
     */
    private val navigationState = CompositeDisposable()
    /**
     * Filled by addViewModel and never emptied; entries are notified in the order they were added,
     * and an entry added twice is notified twice.
     */
    private val viewModels = ArrayList<MainViewModelBase>()

    /**
     * Resolved from Koin on first access, at most once, with access synchronized.
     */
    private val transitionRunnerLazy = lazy<TransitionAgent>(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TransitionAgent>()
    }
    private val transitionRunner: TransitionAgent get() = transitionRunnerLazy.value

    /**
     * First used in onCreate, and only on a fresh launch.
     */
    private val routerLazy = lazy<ErrorProcessor>(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ErrorProcessor>()
    }

    private val router: ErrorProcessor get() = routerLazy.value

    /**
     * Prepare and enter both call startTransitions after super, so both follow the same path into
     * applyTransitionState.
     */
    override fun prepareTransitions(transitionBaseList: List<TransitionBase>) {
        super.prepareTransitions(transitionBaseList)
        startTransitions(transitionBaseList)
    }

    override fun enterTransitions(transitionBaseList: List<TransitionBase>) {
        super.enterTransitions(transitionBaseList)
        startTransitions(transitionBaseList)
    }

    override fun applyTransitionTarget(
        fragmentManagerTarget: TransitionTarget,
        sourceLifecycleOwner: LifecycleOwner,
        transitionBaseStateList: List<TransitionBaseState>
    ) {
        // The target argument only reaches super; the transition itself always runs into
        // container1 with the given lifecycle owner and states.
        super.applyTransitionTarget(
            fragmentManagerTarget,
            sourceLifecycleOwner,
            transitionBaseStateList
        )

        applyTransitionState(sourceLifecycleOwner, transitionBaseStateList)
    }

    override fun startTransitions(transitionBaseList: List<TransitionBase>) {
        super.startTransitions(transitionBaseList)
        Timber.d("transition start %s", transitionBaseList)

        // Wraps each TransitionBase in a new state and keeps the input order; the activity itself
        // is the lifecycle owner.
        val newTransitionBaseStateList = ArrayList<TransitionBaseState>(transitionBaseList.size)
        transitionBaseList.forEach {
            newTransitionBaseStateList.add(TransitionBaseState(it))
        }
        applyTransitionState(this, newTransitionBaseStateList)

        Timber.d("transition end")
    }

    override fun applyTransitionState(
        sourceLifecycleOwner: LifecycleOwner,
        transitionBaseStateList: List<TransitionBaseState>
    ) {
        super.applyTransitionState(sourceLifecycleOwner, transitionBaseStateList)
        Timber.d("transition start $sourceLifecycleOwner $transitionBaseStateList")
        // An empty list throws before any fragment work, so startTransitions(emptyList()) fails
        // here; the last() call below also depends on the list being non-empty.
        if (transitionBaseStateList.isEmpty()) {
            throw RuntimeException("transitionBaseList is empty.")
        }

        Timber.d("Activityにて遷移を行う。")
        // The stored flag is true when the agent returns true or when the last item is a
        // TransitionCommand with needStackScreen false; e.g. agent false with such a last command
        // gives true, while a last item that is not a TransitionCommand leaves only the agent's
        // result.
        val fragmentManager = supportFragmentManager
        Timber.d("backStackEntryCount ${fragmentManager.backStackEntryCount}")
        // The returned flag is the hide-shield one: it tells whether to stack only after a screen
        // shown as a new root (needStackScreen); a pushed screen is always stacked under the next,
        // or Back would pop to a screen already replaced. It survives recreation through the saved
        // instance state.
        stackScreenNeeded = transitionRunner.executeTransition(
            this,
            sourceLifecycleOwner,
            fragmentManager,
            stackScreenNeeded,
            R.id.container1,
            transitionBaseStateList
        ) || (transitionBaseStateList.last().transitionBase as? TransitionCommand)?.needStackScreen == false

        Timber.d("transition end")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        Timber.d("onBackPressed start")
        val fragmentManager = supportFragmentManager

        // The fragment now in container1 gets the first chance to consume the back press.
        val topFragment = fragmentManager.findFragmentById(R.id.container1)
        if (topFragment is BackPressHandler) {
            if (topFragment.onBackPressed()) {
                // NOTE BackPressHandlerがtrueを返す場合はバックキーのイベントを消費する
                Timber.d("onBackPressed return")
                return
            }
        }

        // While the back stack has entries, back is sent as a BackTransition through the same
        // transition path, not popped by the FragmentManager directly.
        if (fragmentManager.backStackEntryCount > 0) {
            startTransitions(listOf(BackTransition()))
            Timber.d("onBackPressed return")
            return
        }

        // Below API 33 the deprecated super call is used; from 33 on, the press goes to the
        // dispatcher.
        if (Build.VERSION.SDK_INT < 33) {
            super.onBackPressed()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }

        Timber.d("onBackPressed end")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 新規起動時のみ実行する
        if (savedInstanceState == null) {
            router.release()
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy start")
        // Every registered view model is marked before super.onDestroy runs.
        viewModels.forEach {
            it.markCustomTabReturned()
        }
        super.onDestroy()

        Timber.d("onDestroy end")
    }

    override fun onPause() {
        Timber.d("onPause start")
        // View models are paused and subscriptions disposed before super.onPause; onResume
        // notifies them only after super.onResume.
        viewModels.forEach {
            it.onPause()
        }

        navigationState.clear()

        super.onPause()

        Timber.d("onPause end")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // getBoolean returns false if the key is absent; the flag is set before super restores the
        // views.
        stackScreenNeeded = savedInstanceState.getBoolean(BUNDLE_KEY_NEED_STACK_SCREEN)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        Timber.d("onResume start")
        super.onResume()

        viewModels.forEach {
            it.onResume()
        }

        Timber.d("onResume end")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the flag is in the bundle that onRestoreInstanceState reads
        // back.
        outState.putBoolean(BUNDLE_KEY_NEED_STACK_SCREEN, stackScreenNeeded)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Tells the New Relic agent's state monitor about each start, and about each stop in
        // onStop, after super.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is handled exactly like a back press and always reports it as handled.
        onBackPressed()
        return true
    }

    /**
     * Lets subclasses register view models for lifecycle forwarding; there is no matching removal.
     */
    protected fun addViewModel(viewModelBase: MainViewModelBase) {
        viewModels.add(viewModelBase)
    }

}
