/*
 * Connects an ObjectBox transaction's txFinished to a suspended coroutine, which is resumed with
 * the logged error as an exception or with Unit after a success log.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TxResumeUnitCallbackC(private val continuation: CancellableContinuation<Unit>) :
    TxCallback<Void> {

    override fun txFinished(any: Void?, throwable: Throwable?) {
        // Returning here before logging means a cancelled coroutine produces no log entry and no
        // resume, whatever the outcome.
        if (continuation.isCancelled) return
        if (throwable != null) {
            Logger.error(throwable)
            continuation.resumeWithException(throwable)
        } else {
            // Because the Void? result can only be null, this logs success null.
            Logger.info("success $any")
            continuation.resume(Unit)
        }
    }
}
