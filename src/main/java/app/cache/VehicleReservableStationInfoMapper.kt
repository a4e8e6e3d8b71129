package app.cache

import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfo
import app.util.singleOrNull
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

/**
 * Wraps the singleOrNull result, which may be null, with toOptional for callers expecting an
 * Optional.
 */
class VehicleReservableStationInfoMapper: (List<VehicleReservableStationInfo>) -> Optional<VehicleReservableStationInfo> {
    override fun invoke(data: List<VehicleReservableStationInfo>): Optional<VehicleReservableStationInfo> = data.singleOrNull().toOptional()
}
