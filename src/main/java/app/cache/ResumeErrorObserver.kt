/*
 * Turns an ObjectBox error callback into the failure of a suspended coroutine. Each error is
 * logged first; then the waiting continuation is resumed with that throwable, unless the coroutine
 * was already cancelled, in which case only the log entry remains.
 */
package app.cache

import kotlinx.coroutines.CancellableContinuation
import io.objectbox.reactive.ErrorObserver
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfo
import kotlin.coroutines.resumeWithException
import app.logging.Logger

internal class ResumeErrorObserver(
    private val continuation: CancellableContinuation<VehicleReservableStationInfo>,
) : ErrorObserver {
    override fun onError(throwable: Throwable) {
        Logger.error(throwable)
        if (continuation.isCancelled) {
            return
        }
        continuation.resumeWithException(throwable)
    }
}
