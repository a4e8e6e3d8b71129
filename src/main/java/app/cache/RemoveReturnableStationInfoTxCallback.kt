/*
 * Reports an ObjectBox transaction's result to a suspended coroutine: a thrown error is logged and
 * delivered with resumeWithException, and a clean finish logs a fixed message and resumes with
 * Unit.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RemoveReturnableStationInfoTxCallback(private val continuation: CancellableContinuation<Unit>) :
    TxCallback<Void> {

    override fun txFinished(any: Void?, throwable: Throwable?) {
        if (throwable != null) {
            Logger.error(throwable)
            // The error is logged before this check, so it is recorded even when the coroutine is
            // already cancelled; the success branch does not check.
            if (continuation.isCancelled) return
            continuation.resumeWithException(throwable)
        } else {
            Logger.info("removeReturnableStationInfo success")
            continuation.resume(Unit)
        }
    }
}
