/*
 * Connects an ObjectBox transaction to a suspended coroutine: once txFinished runs, a failure is
 * logged and thrown into the coroutine, and success logs a fixed message and resumes it with Unit.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RemoveAndPutRefineTxCallback(private val continuation: CancellableContinuation<Unit>) :
    TxCallback<Void> {

    override fun txFinished(any: Void?, throwable: Throwable?) {
        if (throwable != null) {
            Logger.error(throwable)
            // Cancellation is checked only on the failure path, and only after logging; the
            // success path resumes without checking.
            if (continuation.isCancelled) return
            continuation.resumeWithException(throwable)
        } else {
            Logger.info("removeAndPutVehicleReservableStationInfoRefine success")
            continuation.resume(Unit)
        }
    }
}
