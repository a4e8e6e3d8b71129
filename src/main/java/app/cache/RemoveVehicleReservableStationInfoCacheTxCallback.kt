/*
 * Wakes the coroutine that waits on an ObjectBox transaction: if txFinished receives an error, it
 * logs it and resumes with that exception, and otherwise it logs a fixed message and resumes with
 * Unit.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RemoveVehicleReservableStationInfoCacheTxCallback(private val continuation: CancellableContinuation<Unit>) :
    TxCallback<Void> {

    override fun txFinished(any: Void?, throwable: Throwable?) {
        if (throwable != null) {
            Logger.error(throwable)
            // Only the failure path checks cancellation, after logging, so a cancelled coroutine's
            // error still appears in the log.
            if (continuation.isCancelled) return
            continuation.resumeWithException(throwable)
        } else {
            Logger.info("removeVehicleReservableStationInfoCache success")
            continuation.resume(Unit)
        }
    }
}
