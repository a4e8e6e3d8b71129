/*
 * Finishes a coroutine that waits on an ObjectBox transaction: an exception is logged and rethrown
 * into it, and otherwise success is logged and the coroutine resumes with Unit.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TxResumeUnitCallbackD(private val continuation: CancellableContinuation<Unit>) :
    TxCallback<Void> {

    override fun txFinished(any: Void?, exception: Throwable?) {
        // This runs first, so once the coroutine is cancelled, neither branch logs anything or
        // resumes it.
        if (continuation.isCancelled) return
        if (exception != null) {
            Logger.error(exception)
            continuation.resumeWithException(exception)
        } else {
            // The Void? result is always null, so this prints success null.
            Logger.info("success $any")
            continuation.resume(Unit)
        }
    }
}
