/*
 * Finishes a coroutine suspended on an ObjectBox async transaction: a non-null error is logged and
 * delivered as an exception, and success writes a fixed debug message and resumes with Unit.
 */
package app.cache

import app.logging.Logger
import io.objectbox.TxCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class RemoveVehicleReservableRefineCallback<T>(
    private val continuation: CancellableContinuation<Unit>
) : TxCallback<Void> {
    override fun txFinished(result: Void?, error: Throwable?) {
        error?.let { err ->
            Logger.e(err)
            // A cancelled continuation still gets the error logged, but is not resumed.
            if (continuation.isCancelled) return
            continuation.resumeWithException(err)
        } ?: kotlin.run {
            Logger.d("removeVehicleReservableStationInfoRefineCache success")
            continuation.resume(Unit)
        }
    }

}
