/*
 * Resumes a suspended coroutine with the possibly null refine record an ObjectBox observer
 * delivers, after a debug log. Its input type matches RefineListTransformer's output, and
 * VehicleRefineErrorObserver fails the same continuation type.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.DataObserver
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfoRefine
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class VehicleReservableRefineObserver<T>(
    private val continuation: CancellableContinuation<VehicleReservableStationInfoRefine?>
) : DataObserver<VehicleReservableStationInfoRefine?> {
    override fun onData(data: VehicleReservableStationInfoRefine?) {
        Logger.d("getVehicleReservableStationInfoRefineCache success : $data")
        continuation.resume(data)
    }
}
