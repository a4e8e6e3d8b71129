package app.cache

import app.logging.Logger
import io.objectbox.reactive.DataObserver
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfoRefine
import kotlin.coroutines.resume
import yb.m_2

internal class VehicleReservableRefineObserver<T>(
    private val continuation: m_2<VehicleReservableStationInfoRefine?>
) : DataObserver<VehicleReservableStationInfoRefine?> {
    /**
     * Null data is resumed unchanged, and this log line records it before delivery.
     */
    override fun onData(data: VehicleReservableStationInfoRefine?) {
        Logger.d("getVehicleReservableStationInfoRefineCache success : $data")
        continuation.resume(data)
    }
}
