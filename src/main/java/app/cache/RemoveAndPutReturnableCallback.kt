/*
 * Bridges an ObjectBox async transaction to a suspended coroutine: on a non-null error it logs and
 * resumes exceptionally, and on success it logs a fixed message and resumes with Unit.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class RemoveAndPutReturnableCallback<T>(
    private val continuation: CancellableContinuation<Unit>
) : TxCallback<Void> {
    override fun txFinished(result: Void?, error: Throwable?) {
        error?.let { err ->
            Logger.e(err)
            // Logging happens before this check, so cancelled callers still see the error.
            if (continuation.isCancelled) return
            continuation.resumeWithException(err)
        } ?: kotlin.run {
            Logger.d("removeAndPutReturnableStationInfo success")
            continuation.resume(Unit)
        }
    }
}
