/*
 * Resumes a coroutine waiting on an ObjectBox async transaction: a non-null error is logged and
 * thrown into the continuation, and success logs a fixed message and resumes with Unit.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class RemoveAndPutReservationListCallback<T>(
    private val continuation: CancellableContinuation<Unit>
) : TxCallback<Void> {
    override fun txFinished(result: Void?, error: Throwable?) {
        error?.let { err ->
            Logger.e(err)
            // The error is still logged when the caller has cancelled.
            if (continuation.isCancelled) return
            continuation.resumeWithException(err)
        } ?: kotlin.run {
            Logger.d("removeAndPutReservationList success")
            continuation.resume(Unit)
        }
    }

}
