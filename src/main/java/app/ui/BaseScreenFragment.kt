/*
 * Runs a check on every resume of each screen built on it. It reports the subclass's screenInfo to
 * the tracker and the analytics reporter, and turns an unregister deep link in the activity's
 * intent into a flag on the shared LaunchViewModel. When that view model holds a non-empty saved
 * code, it either refreshes the view model or shows a dialog that cannot be cancelled. The
 * dialogShown field stops a later resume from opening a second dialog while the first is still up.
 */
package app.ui

import android.app.AlertDialog
import android.content.DialogInterface
import analytics.ScreenId
import analytics.Tracker
import app.drabebex.DrabeBexApplyFragment
import app.analytics.AnalyticsReporter
import app.home.TopFragment
import app.launch.LaunchViewModel
import app.login.LoginFragment
import app.message.MessageId
import app.splash.SplashFragment
import app.logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class BaseScreenFragment : NavigatingFragment() {
    protected val sessionViewModel by inject<Tracker>()
    private val stateViewModel by inject<AnalyticsReporter>()
    protected val mainViewModel by activityViewModel<LaunchViewModel>()

    private var dialogShown = false

    protected abstract val screenInfo: ScreenId

    /**
     * Open so that subclasses can add to screen tracking; onResume calls it after recording the
     * screen state.
     */
    protected open fun refreshSession() {
        sessionViewModel.trackScreen(screenInfo)
    }

    private fun showUnregisterDialog() {
        AlertDialog.Builder(activity).apply {
            setMessage(getString(MessageId.E50015.messageRes()))
            setCancelable(false)
            setPositiveButton(getString(MessageId.E50015.positiveRes())) { di, i ->
                onDialogPositive(di, i)
            }
        }.create().show()
        // Set after show and cleared only by the positive button, which is the dialog's exit since
        // it is not cancellable.
        dialogShown = true
    }

    private fun onDialogPositive(di: DialogInterface, i: Int) {
        dialogShown = false
        // On the login screen the button only dismisses the dialog; on every other screen it asks
        // the activity view model to refresh.
        if (this@BaseScreenFragment !is LoginFragment) {
            mainViewModel.refresh()
        }
    }

    override fun onResume() {
        Logger.debug("onResume start ${javaClass.name} %d", System.identityHashCode(this))
        super.onResume()
        stateViewModel.recordScreenState(screenInfo, 0L)

        refreshSession()
        val intent = requireActivity().intent

        Logger.debug("onResume intent: $intent, ${screenInfo.name}, ${screenInfo.title}")

        intent?.data?.let { data ->
            Logger.debug("onResume intent.data: $data")
            if (data.toString().contains("exampleapp://account.example/unregister")) {
                // Remember the unregister request and consume the deep link
                mainViewModel.unregisterFlag.set(true)
                // Clearing the data makes the link act once, so later resumes of any screen skip
                // this branch.
                requireActivity().intent.data = null
            }
        }

        val code: String = mainViewModel.savedCode
        Logger.debug("code:$code")

        // An empty saved code skips the whole check; splash, top, login and DrabeBexApply screens
        // skip it even when a code is present.
        if (code.isNotEmpty() && !dialogShown) {
            if (this is SplashFragment || this is TopFragment || this is LoginFragment) {
                // NOP
            } else if (this is DrabeBexApplyFragment) {
                // NOP
            } else {
                val unregisterFlag = mainViewModel.unregisterFlag.get()
                if (unregisterFlag) {
                    mainViewModel.refresh()
                    // Returning here skips the end-of-resume log line.
                    return
                } else {
                    showUnregisterDialog()
                }
            }
        }
        Logger.debug("onResume end ${javaClass.name} %d", System.identityHashCode(this))
    }
}
