/*
 * Converts the end of an ObjectBox async transaction into a coroutine resume: a non-null error is
 * logged and thrown into the continuation, otherwise it resumes with Unit.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class CancellableTxCallback<T>(
    private val continuation: CancellableContinuation<Unit>
) : TxCallback<Void> {
    override fun txFinished(result: Void?, error: Throwable?) {
        // Checked first, so a cancelled caller causes no logging and no resume.
        if (continuation.isCancelled) return
        error?.let { err ->
            Logger.e(err)
            continuation.resumeWithException(err)
        } ?: kotlin.run {
            Logger.d("success $result")
            continuation.resume(Unit)
        }
    }
}
