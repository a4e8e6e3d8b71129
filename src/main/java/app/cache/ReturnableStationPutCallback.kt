/*
 * Relays the end of an ObjectBox async transaction to a suspended coroutine: an error is logged
 * and thrown into the continuation, and success logs a fixed message and resumes with Unit.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ReturnableStationPutCallback<T>(
    private val continuation: CancellableContinuation<Unit>
) : TxCallback<Void> {
    override fun txFinished(result: Void?, error: Throwable?) {
        error?.let { err ->
            Logger.e(err)
            // Error logging precedes this check, so it happens even after cancellation.
            if (continuation.isCancelled) return
            continuation.resumeWithException(err)
        } ?: kotlin.run {
            Logger.d("removeAndPutReturnableStationInfo success")
            continuation.resume(Unit)
        }
    }
}
