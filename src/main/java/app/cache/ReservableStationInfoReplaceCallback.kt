/*
 * Ends the suspension of a coroutine awaiting an ObjectBox async transaction. It resumes with Unit
 * on success, or with the logged error on failure.
 */
package app.cache

import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ReservableStationInfoReplaceCallback(
    private val continuation: CancellableContinuation<Unit>
): TxCallback<Void> {
    override fun txFinished(result: Void?, error: Throwable?) { when {
        error != null -> {
            Logger.error(error)
            if(!continuation.isCancelled) {
                continuation.resumeWithException(error)
            }
        }
        else -> {
            Logger.info("removeAndPutVehicleReservableStationInfo success")
            // Unlike the error path, success resumes without checking for cancellation.
            continuation.resume(Unit)
        }
    } }
}
