/*
 * Resumes a coroutine suspended on an ObjectBox async transaction, with Unit when it succeeds or
 * with the logged error when it fails.
 */
package app.cache

import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SearchTxCallback(
    private val continuation: CancellableContinuation<Unit>
): TxCallback<Void> {
    override fun txFinished(result: Void?, error: Throwable?): Unit = when {
        // This check comes first, so after cancellation the callback neither logs nor resumes.
        continuation.isCancelled -> { }
        error != null -> {
            Logger.error(error)
            continuation.resumeWithException(error)
        }
        else -> {
            Logger.info("success ${result}")
            continuation.resume(Unit)
        }
    }

}
