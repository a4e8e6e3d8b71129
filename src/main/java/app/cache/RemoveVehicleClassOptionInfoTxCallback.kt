/*
 * Lets a coroutine suspend until an ObjectBox transaction completes: txFinished logs any error and
 * rethrows it into the coroutine, and otherwise logs a fixed success message and resumes with
 * Unit.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RemoveVehicleClassOptionInfoTxCallback(private val continuation: CancellableContinuation<Unit>) :
    TxCallback<Void> {

    override fun txFinished(any: Void?, throwable: Throwable?) {
        if (throwable != null) {
            Logger.error(throwable)
            // The skip applies only to errors, which are logged first either way; success resumes
            // the continuation without looking at its state.
            if (continuation.isCancelled) return
            continuation.resumeWithException(throwable)
        } else {
            Logger.info("removeVehicleClassOptionInfo success")
            continuation.resume(Unit)
        }
    }
}
