/*
 * Hands each value an ObjectBox subscription delivers, null included, to a suspended coroutine by
 * logging it and resuming the waiting continuation.
 */
package app.cache

import io.objectbox.reactive.DataObserver
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger
import kotlin.coroutines.resume

class ArrivalStationInfoObserver(
    private val continuation: CancellableContinuation<ArrivalStationInfoRefine?>
): DataObserver<ArrivalStationInfoRefine?> {
    override fun onData(refine: ArrivalStationInfoRefine?) {
        when {
            else -> {
                when {
                    else -> {
                        Logger.info("getReturnableStationInfoCache success : $refine")
                        // A continuation resumes only once, so the subscription feeding this
                        // observer must deliver a single value or be cancelled after the first.
                        continuation.resume(refine)
                    }
                }
            }
        }
    }

}
