/*
 * Turns a failed operation's throwable into an on-screen message dialog and a PendingRequest, then
 * acts on the user's answer to that dialog. processError runs first: a few exception types are
 * handled or rejected up front. Then, on the main thread, it shows one dialog per error, picking
 * the message from the throwable, and marks itself busy so that further errors are skipped while
 * that dialog is open. The dialog's positive, negative and neutral results come back through the
 * matching processError methods with the saved PendingRequest. The positive path may move to the
 * startup screen or go back, while the negative and neutral paths and release clear the busy flag.
 */
package app.data

import android.os.Looper
import androidx.fragment.app.Fragment
import app.api.ApiException
import app.api.NetworkException
import app.api.ServerRole
import app.startup.StartupScreenFragment
import app.message.MessageId
import app.message.MessagePattern
import app.datetime.MessageDialogFragment
import app.ui.ErrorInstruction
import app.ui.NavigationCallback
import app.ui.TransitionAction
import app.ui.TransitionParent
import app.logging.Logger
import app.transition.BackTransition
import app.transition.ServiceStartupTransition
import app.transition.StartupTransition
import java.io.Serializable
import java.util.concurrent.CancellationException

class ErrorProcessor {

    /**
     * True between a processError that returned an unfinished request and the dialog callback or
     * release that clears it; while it is true, shouldSkipProcessing makes new errors return a
     * skip result instead of stacking another dialog.
     */
    private var isProcessing: Boolean = false

    private fun <T, E : Throwable> processErrorIfNeeded(
        fragment: T,
        errorInstruction: ErrorInstruction,
        operator: () -> E?
    ): PendingRequest?
            where T : Fragment,
                  T : TransitionParent,
                  T : NavigationCallback,
                  T : MessageDialogFragment.ResultCallback {
        Logger.debug("processErrorIfNeeded start")

        // operator yields the throwable only when it is of the kind this call handles; null means
        // no match, so no dialog is shown and the caller tries the next kind.
        val result = operator()?.let {
            val messageId = MessagePattern.toMessageId(it)
            Logger.debug("findMessageId $messageId")

            MessageDialogFragment.show<T>(
                fragment = fragment,
                messageId = messageId,
                throwable = it,
            )

            PendingRequest.create(
                errorAction = errorInstruction,
                messageId = messageId,
            )
        }

        Logger.debug("processErrorIfNeeded end $result")

        return result
    }

    /**
     * Walks up the parent chain, starting with the fragment itself, and returns the first
     * StartupScreenFragment found, or null when the chain ends without one.
     */
    private fun <T> findContainerFragment(fragment: Fragment): Fragment?
            where T : Fragment {
        var current: Fragment? = fragment
        do {
            if (current is StartupScreenFragment) {
                return current
            }
            current = current?.parentFragment
        } while (current != null)
        return null
    }

    private fun <T> shouldSkipProcessing(fragment: T): Boolean
            where T : Fragment {
        val isProcessing = isProcessing

        Logger.info("ServiceResultJudge skip. isShownDialog $isProcessing")

        if (isProcessing) return true

        // Even when the flag is clear, a message dialog already attached under this tag in the
        // fragment's child manager counts as in progress.
        val dialog =
            fragment.childFragmentManager.findFragmentByTag(
                "TAG_MESSAGE_DIALOG_BY_MESSAGE_ID"
            )

        val isDialog = dialog is MessageDialogFragment

        Logger.info("ServiceResultJudge skip. isShownDialog $isDialog")

        return isDialog
    }

    private fun requireMainThread() {
        Logger.debug("needMainThread start")

        // Any thread other than the main looper's thread gets a RuntimeException before a dialog
        // is shown or a transition is started.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("_transition do not MainThread.")
        }

        Logger.debug("needMainThread end")
    }

    private fun <T> handleProcessErrorResult(
        fragment: T,
        processErrorResult: PendingRequest,
        requestCode: Int,
        obj: Serializable?
    )
            where T : Fragment,
                  T : TransitionParent,
                  T : NavigationCallback,
                  T : MessageDialogFragment.ResultCallback {
        Logger.debug("processError start. processErrorResult $processErrorResult $requestCode $obj")

        requireMainThread()

        // Here a true result is the expected case, since the flag is normally still set from
        // processError; if neither the flag nor a dialog is present, no transition is made.
        if (shouldSkipProcessing(fragment)) {
            processErrorResult.messageId?.let { messageId ->
                val messageType = messageId.type
                if (messageType is MessageId.MessageIdRange) {
                    // A range value of 1 goes to startup whatever the transitionAction; other
                    // ranges follow the action, and any action other than the two checked causes
                    // no transition.
                    when (messageType.value) {
                        1 -> {
                            transitionStartup(fragment)
                        }

                        else -> {
                            if (processErrorResult.transitionAction == TransitionAction.FailureAuthenticate) {
                                transitionStartup(fragment)
                            } else if (processErrorResult.transitionAction == TransitionAction.BackTransition) {
                                transitionBack(fragment)
                            }
                        }
                    }
                }

                isProcessing = false
            }
        } else {
            Logger.notice("not isProcessing.")
        }

        Logger.debug("processError end processErrorResult")
    }

    private fun <T> transitionBack(fragment: T)
            where T : Fragment,
                  T : TransitionParent,
                  T : NavigationCallback,
                  T : MessageDialogFragment.ResultCallback {
        Logger.debug("transitionBack start")

        fragment.startTransitions(listOf(BackTransition()))

        Logger.debug("transitionBack end")
    }

    private fun <T> transitionStartup(fragment: T)
            where T : Fragment,
                  T : TransitionParent,
                  T : NavigationCallback,
                  T : MessageDialogFragment.ResultCallback {
        Logger.debug("transitionStartup start")
        // StartupScreenFragment 配下なら起動画面へ、そうでなければサービス起動画面へ遷移する。
        val startupScreenContainerFragment = findStartupScreenContainer(fragment)

        if (null != startupScreenContainerFragment) {
            fragment.startTransitions(listOf(StartupTransition(true)))
        } else {
            fragment.enterTransitions(listOf(ServiceStartupTransition(true)))
        }

        Logger.debug("transitionStartup end")
    }

    private fun <T> findStartupScreenContainer(fragment: T): Fragment?
            where T : Fragment {
        // Example: a fragment F whose parent is a top-level StartupScreenFragment S passes both
        // checks and returns S. With F inside G inside S, the second check throws, and if S itself
        // has a parent, the first check throws. When there is no container, the result is null.
        val startupScreenContainerFragment = findContainerFragment<T>(fragment)
        if (null != startupScreenContainerFragment) {
            Logger.debug("findStartupScreenContainer $startupScreenContainerFragment")
            if (null != startupScreenContainerFragment.parentFragment) {
                throw RuntimeException("startupScreenContainerFragmentがトップレベルではありません。")
            }

            if (fragment.parentFragment != startupScreenContainerFragment) {
                throw RuntimeException("startupScreenContainerFragmentまでの間に別のFragmentが存在します。")
            }
        }

        return startupScreenContainerFragment
    }

    fun <T> processError(fragment: T, errorInstruction: ErrorInstruction): PendingRequest
            where T : Fragment,
                  T : TransitionParent,
                  T : NavigationCallback,
                  T : MessageDialogFragment.ResultCallback {
        Logger.debug("processError start throwable $errorInstruction")

        errorInstruction.throwable.let {
            Logger.exception(it)

            // These cases are checked before the main-thread and skip checks, so they run even
            // while another dialog is open.
            when (it) {
                is app.api.central.ApiErrorCodeException -> {
                    Logger.warn(it, "passport update failed.")

                    // An ApiErrorCodeException always shows the fixed message E20001 and asks for
                    // the failure-authenticate transition, without setting isProcessing.
                    val messageId = MessageId.E20001

                    MessageDialogFragment.show<T>(
                        fragment = fragment,
                        messageId = messageId,
                        throwable = it,
                    )

                    return PendingRequest.create(
                        errorAction = ErrorInstruction(
                            throwable = it,
                            transitionAction = TransitionAction.FailureAuthenticate,
                        ),
                        messageId = messageId,
                    )
                }

                is CancellationException -> {
                    Logger.warn(it, "skip for cancel.")

                    // Cancellation shows nothing and returns a skip result carrying the current
                    // busy flag.
                    return PendingRequest.skip(errorInstruction, isProcessing)
                }

                is NetworkException -> {
                    // OneId and Gmo network errors are rejected with an exception; network errors
                    // from any other server role fall through to the general handling below.
                    when (it.api.serverRole) {
                        ServerRole.OneId,
                        ServerRole.Gmo -> {
                            throw IllegalArgumentException("${it.api.serverRole}は処理対象外です。")
                        }

                        else -> {}
                    }
                }
            }
        }

        requireMainThread()

        // If a dialog is already in progress, the error is dropped without showing a dialog.
        if (shouldSkipProcessing(fragment)) {
            return PendingRequest.skip(errorInstruction, isProcessing)
        }

        // The four attempts run in this order and stop at the first non-null result, so a
        // throwable that matches an earlier cast never reaches a later one; the last attempt
        // passes any throwable through.
        var processErrorResult: PendingRequest? = processErrorIfNeeded(fragment, errorInstruction) {
            Logger.debug("processErrorIfNeeded CentralResultFailureException")
            errorInstruction.throwable as? app.api.central.ApiException
        }

        if (processErrorResult == null) {
            processErrorResult = processErrorIfNeeded(fragment, errorInstruction) {
                Logger.debug("processErrorIfNeeded ServerException")
                errorInstruction.throwable as? ApiException
            }
        }

        if (processErrorResult == null) {
            processErrorResult = processErrorIfNeeded(fragment, errorInstruction) {
                Logger.debug("processErrorIfNeeded NetworkException")
                errorInstruction.throwable as? NetworkException
            }
        }

        if (processErrorResult == null) {
            processErrorResult = processErrorIfNeeded(fragment, errorInstruction) {
                Logger.debug("processErrorIfNeeded Throwable")
                errorInstruction.throwable
            }
        }

        Logger.debug("processErrorResult $processErrorResult")

        if (null == processErrorResult) {
            throw RuntimeException("エラー処理が不足している。[$errorInstruction]")
        }

        // A request that is not finished keeps the processor busy until a dialog callback or
        // release clears the flag.
        if (!processErrorResult.isFinished) {
            isProcessing = true
        }

        Logger.debug("processError end throwable isProcessing ${processErrorResult.isProcessing} processErrorResult $processErrorResult")

        return processErrorResult
    }


    /**
     * Clears the busy flag without any transition; a null request still clears it before throwing,
     * so callers must keep the value that processError returned and pass it back here.
     */
    fun <T> processErrorNegative(
        fragment: T,
        processErrorResult: PendingRequest?,
        requestCode: Int,
        obj: Serializable?
    )
            where T : Fragment,
                  T : TransitionParent,
                  T : NavigationCallback,
                  T : MessageDialogFragment.ResultCallback {
        Logger.debug("processErrorNegative start processErrorResult $processErrorResult $requestCode $obj $fragment")

        if (processErrorResult != null) {
            isProcessing = false
        } else {
            isProcessing = false

            throw NullPointerException("ProcessErrorResult is null. processErrorの戻り値を保存して下さい。")
        }
    }

    /**
     * Same handling as processErrorNegative: the flag is cleared, and a null request throws after
     * clearing it.
     */
    fun <T> processErrorNeutral(
        fragment: T,
        processErrorResult: PendingRequest?,
        requestCode: Int,
        obj: Serializable?
    ) where T : Fragment,
            T : TransitionParent,
            T : NavigationCallback,
            T : MessageDialogFragment.ResultCallback {
        Logger.debug("processErrorNeutral start processErrorResult $processErrorResult $requestCode $obj $fragment")

        if (processErrorResult != null) {
            isProcessing = false
        } else {
            isProcessing = false

            throw NullPointerException("ProcessErrorResult is null. processErrorの戻り値を保存して下さい。")
        }
    }

    fun <T> processErrorPositive(
        fragment: T,
        processErrorResult: PendingRequest?,
        requestCode: Int,
        obj: Serializable?
    ) where T : Fragment,
            T : TransitionParent,
            T : NavigationCallback,
            T : MessageDialogFragment.ResultCallback {
        Logger.debug("processErrorPositive start processErrorResult $processErrorResult $requestCode $obj")

        // Only the positive answer can lead to a transition, through handleProcessErrorResult; a
        // null request clears the flag and throws, like the other callbacks.
        if (processErrorResult != null) {
            handleProcessErrorResult(fragment, processErrorResult, requestCode, obj)
        } else {
            isProcessing = false

            throw NullPointerException("ProcessErrorResult is null. processErrorの戻り値を保存して下さい。")
        }
    }

    /**
     * Clears the busy flag unconditionally, so the next processError is not skipped because of an
     * earlier dialog.
     */
    fun release() {
        Logger.debug("release start")

        isProcessing = false

        Logger.debug("release end")
    }
}
