/*
 * Signals a suspended coroutine when an ObjectBox transaction completes: a non-null error is
 * logged and rethrown through the continuation, while success logs a fixed message and resumes
 * with Unit.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class RemoveAndPutReturnableStationTxCallback<T>(
    private val continuation: CancellableContinuation<Unit>
) : TxCallback<Void> {
    override fun txFinished(result: Void?, error: Throwable?) {
        error?.let { err ->
            Logger.e(err)
            // Cancellation is checked only after the error has been logged.
            if (continuation.isCancelled) return
            continuation.resumeWithException(err)
        } ?: kotlin.run {
            Logger.d("removeAndPutReturnableStationInfo success")
            continuation.resume(Unit)
        }
    }
}
