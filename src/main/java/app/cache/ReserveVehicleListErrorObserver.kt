/*
 * Error side of an ObjectBox subscription whose values a coroutine awaits as a list of
 * ReserveVehicleList. Each error is logged and, unless the coroutine was cancelled, thrown at its
 * suspension point.
 */
package app.cache

import io.objectbox.reactive.ErrorObserver
import jp.co.melneren.mobility.service.storage.model.search.ReserveVehicleList
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger
import kotlin.coroutines.resumeWithException

class ReserveVehicleListErrorObserver(
    private val continuation: CancellableContinuation<List<ReserveVehicleList>>
): ErrorObserver {
    override fun onError(error: Throwable) {
        when {
            else -> {
                when {
                    else -> {
                        Logger.error(error)
                        // A cancelled waiter gets no exception, and the error stays only in the
                        // log.
                        if (!continuation.isCancelled) {
                            continuation.resumeWithException(error)
                        }
                    }
                }
            }
        }
    }

}
