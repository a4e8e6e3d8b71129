/*
 * Routes an ObjectBox observer error into a suspended coroutine: the error is logged, then thrown
 * into the continuation unless the continuation has been cancelled.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.ErrorObserver
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfoRefine
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class VehicleRefineErrorObserver(
    private val continuation: CancellableContinuation<VehicleReservableStationInfoRefine?>
) : ErrorObserver {
    override fun onError(error: Throwable) {
        Logger.e(error)
        if (continuation.isCancelled) return
        continuation.resumeWithException(error)
    }
}
