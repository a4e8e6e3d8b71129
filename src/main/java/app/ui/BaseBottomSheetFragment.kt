/*
 * Base for bottom-sheet dialogs that run coroutines and Rx subscriptions tied to the fragment
 * lifecycle and forward lifecycle events to the view models returned by getObservers. Transition
 * and navigation calls are relayed to whichever parent fragment or host implements those
 * interfaces, found at attach time. Coroutine work is cancelled and awaited on every pause and
 * ended for good on destroy, while a pending error request survives recreation through the
 * saved-state bundle.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking
import app.data.ErrorProcessor
import app.data.PendingRequest
import org.koin.android.ext.android.get
import java.util.concurrent.atomic.AtomicReference
import jp.co.melneren.toyotashare2.R
import kotlin.coroutines.CoroutineContext
import app.logging.Logger

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(), CoroutineScope, TransitionParent, NavigationCallback {
    /**
     * Set in onAttach; stays null when neither parent fragment nor context implements
     * TransitionParent, which turns the relay methods into no-ops.
     */
    private var parentListener: TransitionParent? = null
    private var hostListener: NavigationCallback? = null
    /**
     * Resolved on first use, so the dispatcher is looked up only when coroutineContext is first
     * read.
     */
    private val component: CoroutineDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CoroutineDispatcher>()
    }
    /**
     * Parent of every coroutine launched in this scope; once it is cancelled on destroy, no
     * further launches can run.
     */
    private val job = Job()
    protected val disposables = CompositeDisposable()
    protected val viewModel: ErrorProcessor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ErrorProcessor>()
    }
    /**
     * Pairs the injected dispatcher with this fragment's job, so launched coroutines run on that
     * dispatcher as children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = component + job
    abstract fun getObservers(): List<MainViewModelBase>

    companion object {
        private const val BUNDLE_KEY_BOTTOM_SHEET_PROCESS_ERROR_RESULT =
            "BUNDLE_KEY_BOTTOM_SHEET_PROCESS_ERROR_RESULT"
    }

    /**
     * Holds a pending error request across recreation: written to the bundle in
     * onSaveInstanceState and read back in onCreateDialog.
     */
    protected val processErrorResult =
        AtomicReference<PendingRequest?>()

    override fun resetTransitions() {
        parentListener?.resetTransitions()
    }

    override fun finishTransitions() {
        parentListener?.finishTransitions()
    }

    override fun cancelTransitions() {
        parentListener?.cancelTransitions()
    }

    override fun restoreTransitions() {
        parentListener?.restoreTransitions()
    }

    override fun onNavigationUp() {
        hostListener?.onNavigationUp()
    }

    override fun onNavigationDown() {
        hostListener?.onNavigationDown()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialogTheme).apply {
            window?.run {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        // Back presses and taps outside the sheet do not dismiss it.
        setCancelable(false)

        // Only a recreated fragment restores the request; the old value returned by getAndSet is
        // discarded.
        if (savedInstanceState != null) {
            processErrorResult.getAndSet(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getSerializable(
                        BUNDLE_KEY_BOTTOM_SHEET_PROCESS_ERROR_RESULT,
                        PendingRequest::class.java,
                    )
                } else {
                    savedInstanceState.getSerializable(
                        BUNDLE_KEY_BOTTOM_SHEET_PROCESS_ERROR_RESULT
                    ) as? PendingRequest
                }
            )
        }
        return result
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the context for both listeners.
        parentListener = parentFragment as? TransitionParent
            ?: context as? TransitionParent
        hostListener = parentFragment as? NavigationCallback
            ?: context as? NavigationCallback
    }

    override fun onDestroy() {
        Logger.debug("onDestroy start ${javaClass.name}")
        // dispose, unlike the clear in onPause, also disposes anything added afterwards.
        disposables.dispose()
        super.onDestroy()
        // Cancels the job itself, not just its children, so the scope cannot start coroutines
        // after this point.
        coroutineContext.cancel()
        Logger.debug("onDestroy end ${javaClass.name}")
    }

    override fun onDestroyView() {
        Logger.debug("onDestroyView start ${javaClass.name}")
        getObservers().forEach { it.markCustomTabReturned() }
        super.onDestroyView()
        Logger.debug("onDestroyView end ${javaClass.name}")
    }

    override fun onPause() {
        Logger.debug("onPause start ${javaClass.name} %d", System.identityHashCode(this))
        getObservers().forEach { it.onPause() }
        super.onPause()
        Logger.debug("cancel start")
        // Only the children are cancelled, so the job stays active and the scope can launch again
        // after onResume.
        coroutineContext.cancelChildren()
        Logger.debug("join start")
        // Blocks the calling thread until every cancelled child has finished, so no coroutine
        // keeps running past the pause.
        runBlocking { coroutineContext[Job]?.children?.forEach { it.join() } }
        Logger.debug("cancel end")
        // clear leaves the container usable for subscriptions made after resume.
        disposables.clear()
        Logger.debug("onPause end ${javaClass.name} %d", System.identityHashCode(this))
    }

    override fun onResume() {
        Logger.debug("onResume start ${javaClass.name} %d", System.identityHashCode(this))
        super.onResume()
        getObservers().forEach { it.onResume() }
        Logger.debug("onResume end ${javaClass.name} %d", System.identityHashCode(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        getObservers().forEach { it.onSaveState(outState) }
        // A null request is stored as well and reads back as null on restore.
        outState.putSerializable(
            BUNDLE_KEY_BOTTOM_SHEET_PROCESS_ERROR_RESULT,
            processErrorResult.get()
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer learns whether the view is being rebuilt from saved state.
        getObservers().forEach { it.onCreateView(savedInstanceState != null) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        getObservers().forEach { it.onRestoreState(savedInstanceState) }
    }
}
