/*
 * Resumes the coroutine waiting on an ObjectBox transaction when the transaction finishes: an
 * error is logged and resumed as an exception, and otherwise a fixed success message is logged and
 * Unit is returned.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RemoveAndPutReturnableStationInfoTxCallback(private val continuation: CancellableContinuation<Unit>) :
    TxCallback<Void> {

    override fun txFinished(any: Void?, throwable: Throwable?) {
        if (throwable != null) {
            Logger.error(throwable)
            // The check sits after the log call, so an error from a cancelled coroutine is still
            // recorded; the success branch performs no such check.
            if (continuation.isCancelled) return
            continuation.resumeWithException(throwable)
        } else {
            Logger.info("removeAndPutReturnableStationInfo success")
            continuation.resume(Unit)
        }
    }
}
