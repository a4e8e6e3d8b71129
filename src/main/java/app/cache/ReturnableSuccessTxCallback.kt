/*
 * Converts an ObjectBox transaction outcome into a coroutine resume: a non-null error is logged
 * and passed as an exception, otherwise the result is logged and Unit resumes.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ReturnableSuccessTxCallback<T>(
    private val continuation: CancellableContinuation<Unit>
) : TxCallback<Void> {
    override fun txFinished(result: Void?, error: Throwable?) {
        error?.let { err ->
            Logger.e(err)
            // Only the error branch guards against cancellation.
            if (continuation.isCancelled) return
            continuation.resumeWithException(err)
        } ?: kotlin.run {
            Logger.d("success $result")
            continuation.resume(Unit)
        }
    }
}
