/*
 * Reports the end of an ObjectBox transaction to a suspended coroutine: the error is logged and
 * rethrown, or success is logged and Unit is returned.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TxResumeUnitCallbackA(private val continuation: CancellableContinuation<Unit>) :
    TxCallback<Void> {

    override fun txFinished(any: Void?, error: Throwable?) {
        // Checked before anything else, so after cancellation both the error and the success paths
        // stay silent.
        if (continuation.isCancelled) return
        if (error != null) {
            Logger.error(error)
            continuation.resumeWithException(error)
        } else {
            // Since Void can only be null, the message always reads success null.
            Logger.info("success $any")
            continuation.resume(Unit)
        }
    }
}
