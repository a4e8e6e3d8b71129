/*
 * Resumes the coroutine waiting on an ObjectBox transaction, throwing a logged error into it or
 * resuming with Unit after logging success.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TxResumeUnitCallbackB(private val continuation: CancellableContinuation<Unit>) :
    TxCallback<Void> {

    override fun txFinished(any: Void?, error: Throwable?) {
        if (error != null) {
            Logger.error(error)
            // This check follows the log call, so errors are logged even after cancellation, and
            // the success branch resumes without any such check.
            if (continuation.isCancelled) return
            continuation.resumeWithException(error)
        } else {
            // any has type Void?, which is always null here, so the log line is success null.
            Logger.info("success $any")
            continuation.resume(Unit)
        }
    }
}
