package app.cache

import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfo
import app.util.singleOrNull
import w1.Optional

/**
 * Wraps the singleOrNull result, which may be null, in Optional.of for callers expecting an
 * Optional.
 */
class VehicleReservableStationInfoMapper: (List<VehicleReservableStationInfo>) -> Optional<VehicleReservableStationInfo> {
    override fun invoke(data: List<VehicleReservableStationInfo>): Optional<VehicleReservableStationInfo> = data.singleOrNull().let { Optional.of(it) }
}
