package app.cache

import jp.co.melneren.mobility.service.storage.model.search.VehicleListRefine
import app.util.singleOrNull
import com.gojuno.koptional.Optional
import com.gojuno.koptional.None
import com.gojuno.koptional.Some

class VehicleListRefineMapper: (List<VehicleListRefine>) -> Optional<VehicleListRefine> {
    override fun invoke(list: List<VehicleListRefine>): Optional<VehicleListRefine> {
        // A null from singleOrNull becomes None, and any element becomes Some.
        return list.singleOrNull()?.let { Some(it) } ?: None
    }
}
