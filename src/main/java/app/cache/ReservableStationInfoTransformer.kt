package app.cache

import app.util.singleOrNull
import io.objectbox.reactive.DataTransformer
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfo

object ReservableStationInfoTransformer :
    DataTransformer<List<VehicleReservableStationInfo>, VehicleReservableStationInfo?> {
    /**
     * MutableList here matches the Java interface's List type; the list is only read, never
     * changed.
     */
    override fun transform(source: MutableList<VehicleReservableStationInfo>): VehicleReservableStationInfo? {
        return source.toVehicleReservableStationInfo()
    }

    private fun List<VehicleReservableStationInfo>.toVehicleReservableStationInfo(): VehicleReservableStationInfo? {
        return singleOrNull(this)
    }
}
