/*
 * Wakes a coroutine suspended on an ObjectBox transaction, first logging both the result and the
 * error, then resuming exceptionally on a non-null error or with Unit otherwise.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ReplaceAllSearchFilteringCallback<T>(
    private val continuation: CancellableContinuation<Unit>
) : TxCallback<Void> {
    override fun txFinished(result: Void?, error: Throwable?) {
        // Runs before any branch, so every finished transaction is logged whatever its outcome.
        Logger.d("replaceAllSearchFiltering $result $error")
        error?.let { err ->
            Logger.e(err)
            if (continuation.isCancelled) return
            continuation.resumeWithException(err)
        } ?: kotlin.run {
            Logger.d("success $result")
            continuation.resume(Unit)
        }
    }
}
