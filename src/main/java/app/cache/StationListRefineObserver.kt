/*
 * Resumes the coroutine waiting for a StationListRefine with the value an ObjectBox subscription
 * delivers, null included, after logging it.
 */
package app.cache

import io.objectbox.reactive.DataObserver
import jp.co.melneren.mobility.service.storage.model.search.StationListRefine
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger
import kotlin.coroutines.resume

class StationListRefineObserver(private val continuation: CancellableContinuation<StationListRefine?>): DataObserver<StationListRefine?> {
    override fun onData(refine: StationListRefine?) {
        when {
            else -> {
                when {
                    else -> {
                        Logger.info("getStationListRefineCache success : $refine")
                        // A second delivery would resume the same continuation again, so the
                        // subscription must deliver once or be cancelled.
                        continuation.resume(refine)
                    }
                }
            }
        }
    }
}
