/*
 * Ends a coroutine that waits for a VehicleCategory list with the error an ObjectBox subscription
 * reports, logging the error at error level first.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.ErrorObserver
import jp.co.melneren.mobility.service.storage.model.search.VehicleCategory
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class VehicleCategoryErrorObserver(private val continuation: CancellableContinuation<List<VehicleCategory>>) :
    ErrorObserver {

    override fun onError(throwable: Throwable) {
        Logger.error(throwable)
        // Logging happens before this check, so errors from an already-cancelled coroutine still
        // reach the log.
        if (continuation.isCancelled) return
        continuation.resumeWithException(throwable)
    }
}
