/*
 * Resumes a coroutine when an ObjectBox transaction finishes, with the error as an exception or
 * with Unit on success, logging either outcome.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TxResumeUnitCallback(private val continuation: CancellableContinuation<Unit>) : TxCallback<Void> {

    override fun txFinished(any: Void?, throwable: Throwable?) {
        // This check comes first, so a cancelled coroutine gets neither a log entry nor a resume
        // on either path.
        if (continuation.isCancelled) return
        if (throwable != null) {
            Logger.error(throwable)
            continuation.resumeWithException(throwable)
        } else {
            // The result has type Void?, which can only be null, so this logs the text success
            // null.
            Logger.info("success $any")
            continuation.resume(Unit)
        }
    }
}
