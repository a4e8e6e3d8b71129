/*
 * Passes a list of ReserveVehicleList delivered by an ObjectBox subscription to the coroutine
 * suspended on it, logging the list first.
 */
package app.cache

import io.objectbox.reactive.DataObserver
import jp.co.melneren.mobility.service.storage.model.search.ReserveVehicleList
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger
import kotlin.coroutines.resume

class SearchCalendarInfoObserver(
    private val continuation: CancellableContinuation<List<ReserveVehicleList>>
): DataObserver<List<ReserveVehicleList>> {
    override fun onData(list: List<ReserveVehicleList>) {
        when {
            else -> {
                when {
                    else -> {
                        Logger.info("getSearchCalendarInfoCache success : $list")
                        // The continuation can be resumed only once, so just one delivery may
                        // reach this observer.
                        continuation.resume(list)
                    }
                }
            }
        }
    }
}
