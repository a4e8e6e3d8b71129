/*
 * Resumes a coroutine suspended on an ObjectBox async transaction. An error is logged and rethrown
 * at the suspension point, and success is logged and resumes with Unit.
 */
package app.cache

import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GenericTxCallback(
    private val continuation: CancellableContinuation<Unit>
): TxCallback<Void> {
    override fun txFinished(result: Void?, error: Throwable?) {
        if (error != null) {
            when {
                else -> {
                    when {
                        else -> {
                            Logger.error(error)
                            // After cancellation the error is only logged and goes no further.
                            if(!continuation.isCancelled) {
                                continuation.resumeWithException(error)
                            }
                        }
                    }
                }
            }
        } else {
            when {
                else -> {
                    when {
                        else -> {
                            // result is typed Void?, and Void has no instances, so this always
                            // logs null.
                            Logger.info("success $result")
                            continuation.resume(Unit)
                        }
                    }
                }
            }
        }
    }
}
