/*
 * Reduces the list an ObjectBox query yields to a single VehicleReservableStationInfo or null
 * before data observers see it; which element is kept is decided by app.util's singleOrNull.
 */
package app.cache

import app.util.singleOrNull
import io.objectbox.reactive.DataTransformer
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfo

object ReservableStationInfoTransformer :
    DataTransformer<List<VehicleReservableStationInfo>, VehicleReservableStationInfo?> {
    /**
     * An empty source, or whatever singleOrNull does not accept, leaves observers with null rather
     * than a list.
     */
    override fun transform(source: List<VehicleReservableStationInfo>): VehicleReservableStationInfo? {
        return source.toVehicleReservableStationInfo()
    }

    private fun List<VehicleReservableStationInfo>.toVehicleReservableStationInfo(): VehicleReservableStationInfo? {
        return singleOrNull()
    }
}
