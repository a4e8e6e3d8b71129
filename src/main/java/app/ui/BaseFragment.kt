/*
 * Base fragment that ties a coroutine scope, two Rx disposable groups, a list of BaseViewModel
 * extensions and a FragmentSetting to the fragment lifecycle. onAttach finds the drawer and dialog
 * listeners on the parent fragment or the host context, and the matching overrides forward to
 * them. onViewCreated builds the FragmentSetting and uses it to configure the support action bar,
 * so members that read fragmentSetting must run after it. Each lifecycle step then fans out to the
 * extensions in list order, and onPause and onDestroy cancel the coroutines and Rx subscriptions
 * started in the matching phase.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.binding.SearchFilterByDateBinding
import app.common.callbacks.DialogMessageFragment
import app.common.callbacks.DrawerEventListener
import app.common.callbacks.DrawerHost
import app.datetime.MessageDialogFragment
import app.logging.Logger
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get

@Instrumented
abstract class BaseFragment : Fragment(), CoroutineScope, DrawerEventListener, DialogMessageFragment.Callback, TraceFieldInterface {
    /**
     * The dispatcher is resolved from Koin on first access only; synchronized lazy init gives
     * concurrent first reads one instance.
     */
    private val scopeLazy: Lazy<CoroutineDispatcher> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CoroutineDispatcher>() }
    private val scope: CoroutineDispatcher get() = scopeLazy.value

    /**
     * A SupervisorJob as parent means one failing child coroutine does not cancel its siblings,
     * while cancelling parentJob in onDestroy ends them all.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + parentJob

    /**
     * Resolved in onAttach; stays null when neither the parent fragment nor the context implements
     * the listener, which makes the forwarding overrides no-ops.
     */
    private var drawerEventListener: DrawerEventListener? = null
    private var dialogCallback: DialogMessageFragment.Callback? = null
    private val parentJob: CompletableJob = SupervisorJob()

    protected lateinit var fragmentSetting: FragmentSetting

    protected abstract fun createFragmentSetting(): FragmentSetting

    /**
     * Set only in onViewCreated when customViewResId is non-null, and cleared in onDestroyView.
     */
    private var binding: SearchFilterByDateBinding? = null
    /**
     * Throws NullPointerException whenever binding is null: before onViewCreated, after
     * onDestroyView, or when no custom view was requested; bindingOrNull covers those cases.
     */
    protected val requireBinding: SearchFilterByDateBinding get() = binding!!

    protected val bindingOrNull: SearchFilterByDateBinding? get() = binding

    override fun onDrawerHidden() {
        drawerEventListener?.onDrawerHidden()
    }

    override fun onDrawerOpened() {
        drawerEventListener?.onDrawerOpened()
    }

    override fun onMessageDialogSuccess() {
        dialogCallback?.onMessageDialogSuccess()
    }

    override fun onMessageDialogFail() {
        dialogCallback?.onMessageDialogFail()
    }

    override fun showMessage(value: String) {
        dialogCallback?.showMessage(value)
    }

    /**
     * Does nothing unless the activity has a focused view, since that view's window token is
     * needed to hide the soft keyboard.
     */
    protected fun hideKeyboard() {
        activity?.currentFocus?.let { view ->
            val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    protected fun hideSystemUi() {
        // API 30 and later use the insets controller; older versions fall back to window flags and
        // system UI visibility bits with sticky immersive mode.
        activity?.let { activity ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window.decorView.windowInsetsController?.hide(WindowInsets.Type.systemBars())
            } else {
                activity.window.addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                        or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    /**
     * Reverses hideSystemUi; on older versions the visibility is overwritten with layout flags
     * plus a light status bar, which drops the hide and immersive bits.
     */
    protected fun showSystemUi() {
        activity?.let { activity ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window.decorView.windowInsetsController?.show(WindowInsets.Type.systemBars())
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /** A progress spinner over the activity's content while this screen waits; hideLoading removes it. */
    private var loadingView: View? = null

    /**
     * Returns early when there is no activity content view, and a second call while the spinner is
     * shown adds nothing, so one hideLoading removes it.
     */
    protected fun showLoading() {
        val content = activity?.findViewById<android.view.ViewGroup>(android.R.id.content) ?: return
        if (loadingView != null) return
        loadingView = android.widget.ProgressBar(content.context).also {
            content.addView(it, android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        }
    }

    protected fun hideLoading() {
        // Removes the spinner from whatever parent holds it, then clears the field so showLoading
        // can add a new one.
        loadingView?.let { (it.parent as? android.view.ViewGroup)?.removeView(it) }
        loadingView = null
    }

    protected fun <T> showDialogFragment(fragment: T) where T : Fragment, T : MessageDialogFragment.ResultCallback {
        MessageDialogFragment.showScreenLockNotSet(fragment, 9906100)
    }

    override fun onAttach(context: Context) {
        Logger.debug("onAttach start ${javaClass.name}")
        super.onAttach(context)
        // The parent fragment wins over the host context; a type that does not match yields null
        // through the safe casts.
        drawerEventListener = parentFragment as? DrawerEventListener ?: context as? DrawerEventListener
        dialogCallback = parentFragment as? DialogMessageFragment.Callback ?: context as? DialogMessageFragment.Callback
        Logger.debug("onAttach end ${javaClass.name}")
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflates only when a menu id is set; it reads fragmentSetting, so it relies on
        // onViewCreated having run, which is also where setHasOptionsMenu is called.
        fragmentSetting.menuResId?.let { inflater.inflate(it, menu) }
    }

    override fun onDestroy() {
        Logger.debug("onDestroy start ${javaClass.name}")
        // dispose, unlike clear, makes each container dispose any later addition at once, matching
        // the end of the fragment's life.
        resumeDisposables.dispose()
        createDisposables.dispose()
        super.onDestroy()
        // Cancels parentJob itself, so this scope cannot start new coroutines afterwards.
        coroutineContext.cancel()
        Logger.debug("onDestroy end ${javaClass.name}")
    }

    override fun onDestroyView() {
        Logger.debug("onDestroyView start ${javaClass.name}")
        // Extensions tear down while the view still exists, before super.onDestroyView.
        extensions.forEach {
            it.onDestroyView()
        }
        super.onDestroyView()
        // Dropped so the fragment holds no view binding between onDestroyView and a later
        // onViewCreated.
        binding = null
        Logger.debug("onDestroyView end ${javaClass.name}")
    }

    override fun onPause() {
        Logger.debug("onPause start ${javaClass.name} %d", System.identityHashCode(this))
        extensions.forEach {
            it.onPause()
        }
        super.onPause()
        Logger.debug("cancel start")
        // Cancels the coroutines started while resumed but keeps parentJob active, so the scope
        // works again after the next onResume.
        coroutineContext.cancelChildren()
        Logger.debug("join start")
        runBlocking {
            coroutineContext[Job]?.children?.apply {
                forEach { it.join() }
            }
        }
        Logger.debug("cancel end")
        // clear rather than dispose, so onResume can add new subscriptions to the same container.
        resumeDisposables.clear()
        hideKeyboard()
        Logger.debug("onPause end ${javaClass.name} %d", System.identityHashCode(this))
    }

    /**
     * Holds the subscriptions made in onResume; it is cleared on every pause and disposed in
     * onDestroy.
     */
    protected val resumeDisposables = CompositeDisposable()

    override fun onResume() {
        Logger.debug("onResume start ${javaClass.name} %d", System.identityHashCode(this))
        super.onResume()
        resumeDisposables.add(
            fragmentSetting.titleResIdObservable.observeOn(AndroidSchedulers.mainThread()).subscribe {
                val value = it.toNullable()
                context?.let { context ->
                    if (value != null) {
                        showMessage(context.getString(value))
                    } else {
                        showMessage("")
                    }
                }
            }
        )
        // An enabled drawer maps to onDrawerHidden and a disabled one to onDrawerOpened, each
        // forwarded to the listener found in onAttach.
        if (fragmentSetting.isDrawerEnabled) {
            onDrawerHidden()
        } else {
            onDrawerOpened()
        }
        extensions.forEach {
            it.onResume()
        }
        Logger.debug("onResume end ${javaClass.name} %d", System.identityHashCode(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Extensions write their state into the same bundle before super saves the fragment's own.
        extensions.forEach {
            it.onSaveState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Each extension receives the lifecycle callbacks in list order from the overrides here.
     */
    abstract val extensions: List<BaseViewModel>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here and not in onCreate, so fragmentSetting throws
        // UninitializedPropertyAccessException on any access until the view exists.
        fragmentSetting = createFragmentSetting()

        // Enabling the drawer requires this fragment to implement DrawerHost; otherwise an Error
        // is thrown during view creation.
        if (fragmentSetting.isDrawerEnabled && this !is DrawerHost) {
            throw Error("fragmentSetting.drawerEnabledをtrueとするならば、DrawerEventListenerやDialogMessageFragment.Callbackを実装しなければならない。")
        }

        (activity as? AppCompatActivity)?.supportActionBar?.also { supportActionBar ->
            if (fragmentSetting.isToolbarEnabled) {
                // An enabled toolbar forwards onMessageDialogSuccess to the dialog callback, and a
                // disabled one forwards onMessageDialogFail.
                onMessageDialogSuccess()
            } else {
                onMessageDialogFail()
            }
            supportActionBar.setDisplayHomeAsUpEnabled(fragmentSetting.isHomeAsUpEnabled)
            // titleResId takes precedence over title; when both are null the title is hidden.
            val title: CharSequence? = fragmentSetting.titleResId?.let { getString(it) } ?: fragmentSetting.title
            supportActionBar.title = title
            supportActionBar.setDisplayShowTitleEnabled(title != null)
            // Only the presence of customViewResId matters; the layout always comes from
            // SearchFilterByDateBinding. -1 means MATCH_PARENT in both dimensions.
            fragmentSetting.customViewResId?.let {
                binding = SearchFilterByDateBinding.inflate(layoutInflater, null, false)
                supportActionBar.setCustomView(requireBinding.root, ActionBar.LayoutParams(-1, -1))
            }
            // With mask 16 only that bit changes: it is set when a custom view exists and cleared
            // otherwise, and the other display options are left untouched.
            supportActionBar.setDisplayOptions(
                (if (fragmentSetting.customViewResId != null) 16 else 0),
                16
            )
            // Menu callbacks are requested only when a menu id exists.
            setHasOptionsMenu(fragmentSetting.menuResId != null)
        }
        extensions.forEach {
            // true tells each extension that the view is being recreated from saved state.
            it.onCreateView(savedInstanceState != null)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        extensions.forEach {
            // Extensions get the same bundle, which is null on a first creation.
            it.onRestoreState(savedInstanceState)
        }
    }

    var trace: Trace? = null

    /**
     * Stores the trace handed in through TraceFieldInterface; any exception is swallowed.
     */
    override fun _nr_setTrace(newTrace: Trace?) {
        try {
            trace = newTrace
        } catch (e: Exception) {
        }
    }

    /**
     * Subscriptions meant to live until onDestroy, which disposes them.
     */
    protected val createDisposables = CompositeDisposable()
}
