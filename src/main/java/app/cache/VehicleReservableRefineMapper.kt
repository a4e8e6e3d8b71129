package app.cache

import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfoRefine
import app.util.singleOrNull
import w1.Optional

/**
 * Wraps the singleOrNull result, which may be null, in Optional.of for callers expecting an
 * Optional.
 */
class VehicleReservableRefineMapper: (List<VehicleReservableStationInfoRefine>) -> Optional<VehicleReservableStationInfoRefine> {
    override fun invoke(data: List<VehicleReservableStationInfoRefine>): Optional<VehicleReservableStationInfoRefine> = data.singleOrNull().let { Optional.of(it) }
}
