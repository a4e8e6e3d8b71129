/*
 * Turns an ObjectBox error callback into a coroutine failure: the error is logged, then thrown
 * into the waiting continuation unless that continuation is already cancelled.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.ErrorObserver
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ArrivalRefineErrorObserver(
    private val continuation: CancellableContinuation<ArrivalStationInfoRefine?>
) : ErrorObserver {
    override fun onError(error: Throwable) {
        Logger.e(error)
        if (continuation.isCancelled) return
        continuation.resumeWithException(error)
    }
}
