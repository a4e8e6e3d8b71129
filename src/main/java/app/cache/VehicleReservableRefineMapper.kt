package app.cache

import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfoRefine
import app.util.singleOrNull
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional

/**
 * Wraps the singleOrNull result, which may be null, with toOptional for callers expecting an
 * Optional.
 */
class VehicleReservableRefineMapper: (List<VehicleReservableStationInfoRefine>) -> Optional<VehicleReservableStationInfoRefine> {
    override fun invoke(data: List<VehicleReservableStationInfoRefine>): Optional<VehicleReservableStationInfoRefine> = data.singleOrNull().toOptional()
}
