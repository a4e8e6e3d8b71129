/*
 * Finishes the wait of a coroutine suspended on an ObjectBox async transaction. A failure is
 * logged and resumes the coroutine with that exception, and success is logged and resumes it with
 * Unit.
 */
package app.cache

import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class VehicleClassOptionTxCallback(
    private val continuation: CancellableContinuation<Unit>
): TxCallback<Void> {
    override fun txFinished(result: Void?, error: Throwable?) {
        if (error != null) {
            when {
                else -> {
                    when {
                        else -> {
                            Logger.error(error)
                            // Cancellation is checked only here, so a cancelled caller's error is
                            // logged but never thrown to it.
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
                            Logger.info("removeAndPutVehicleClassOptionInfo success")
                            // The success path resumes without a cancellation check, unlike the
                            // error branch.
                            continuation.resume(Unit)
                        }
                    }
                }
            }
        }
    }
}
