/*
 * Resumes the waiting coroutine with the VehicleClassOptionInfo, or null, that an ObjectBox
 * subscription delivers, first logging the value through its string form.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.DataObserver
import jp.co.melneren.mobility.service.storage.model.search.VehicleClassOptionInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class VehicleClassOptionInfoObserver(private val continuation: CancellableContinuation<VehicleClassOptionInfo?>) :
    DataObserver<VehicleClassOptionInfo?> {

    override fun onData(vehicleClassOptionInfo: VehicleClassOptionInfo?) {
        vehicleClassOptionInfo.onVehicleClassOptionInfo()
    }

    private fun VehicleClassOptionInfo?.onVehicleClassOptionInfo() {
        Logger.info("getVehicleClassOptionInfo success : $this")
        // A null value counts as a result here: it is logged as null and resumes the coroutine,
        // and no cancellation check is made.
        continuation.resume(this)
    }
}
