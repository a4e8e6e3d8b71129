/*
 * Finishes the suspension of a coroutine that waits for an ObjectBox async transaction. On error
 * it logs and resumes with that exception, and otherwise it logs success and resumes with Unit.
 */
package app.cache

import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SearchCalendarFetchTxCallback(
    private val continuation: CancellableContinuation<Unit>
): TxCallback<Void> {
    override fun txFinished(result: Void?, error: Throwable?) {
        if (error != null) {
            when {
                else -> {
                    when {
                        else -> {
                            Logger.error(error)
                            // Only the error path checks cancellation, so after cancellation the
                            // error is logged but not delivered.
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
                            Logger.info("removeAndPutSearchCalendarFetch success")
                            // This resumes without checking cancellation, unlike the error branch
                            // above.
                            continuation.resume(Unit)
                        }
                    }
                }
            }
        }
    }
}
