/*
 * Delivers the VehicleCategory list from an ObjectBox subscription to the waiting coroutine,
 * logging the whole list, including an empty one, through its string form before resuming.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.DataObserver
import jp.co.melneren.mobility.service.storage.model.search.VehicleCategory
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class VehicleCategoryListObserver(private val continuation: CancellableContinuation<List<VehicleCategory>>) :
    DataObserver<List<VehicleCategory>> {

    override fun onData(vehicleCategoryList: List<VehicleCategory>) {
        vehicleCategoryList.handleVehicleCategoryList()
    }

    private fun List<VehicleCategory>.handleVehicleCategoryList() {
        Logger.info("getVehicleCategoryList success : $this")
        // Unlike the error observer, this resumes without checking whether the coroutine has been
        // cancelled.
        continuation.resume(this)
    }
}
