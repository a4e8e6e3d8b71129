/*
 * Ends a coroutine that waits for an optional VehicleClassOptionInfo with the error from an
 * ObjectBox subscription, logging the error first.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.ErrorObserver
import jp.co.melneren.mobility.service.storage.model.search.VehicleClassOptionInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class VehicleClassOptionErrorObserver(private val continuation: CancellableContinuation<VehicleClassOptionInfo?>) :
    ErrorObserver {

    override fun onError(throwable: Throwable) {
        Logger.error(throwable)
        // The error is logged before this check, so it is recorded even when the coroutine has
        // been cancelled.
        if (continuation.isCancelled) return
        continuation.resumeWithException(throwable)
    }
}
