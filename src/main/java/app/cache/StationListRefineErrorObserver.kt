/*
 * Error side of an ObjectBox subscription that a coroutine awaits for a StationListRefine. Each
 * error is logged and, if the coroutine is still waiting, thrown at its suspension point.
 */
package app.cache

import io.objectbox.reactive.ErrorObserver
import jp.co.melneren.mobility.service.storage.model.search.StationListRefine
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger
import kotlin.coroutines.resumeWithException

class StationListRefineErrorObserver(private val continuation: CancellableContinuation<StationListRefine>): ErrorObserver {
    override fun onError(error: Throwable) {
        when {
            else -> {
                when {
                    else -> {
                        Logger.error(error)
                        // If the continuation was cancelled, the error is only logged and nothing
                        // is resumed.
                        if (!continuation.isCancelled) {
                            continuation.resumeWithException(error)
                        }
                    }
                }
            }
        }
    }
}
