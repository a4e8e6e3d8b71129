/*
 * Resumes a suspended coroutine with the possibly null vehicle reservable station record an
 * ObjectBox data observer delivers, logging it at debug level first, with no check for
 * cancellation.
 */
package app.cache

import app.logging.Logger
import io.objectbox.reactive.DataObserver
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class VehicleReservableStationInfoObserver<T>(
    private val continuation: CancellableContinuation<VehicleReservableStationInfo?>
) : DataObserver<VehicleReservableStationInfo?> {
    override fun onData(data: VehicleReservableStationInfo?) {
        Logger.d("getVehicleReservableStationInfoCache success : $data")
        continuation.resume(data)
    }
}
