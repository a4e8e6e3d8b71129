package app.cache

import jp.co.melneren.mobility.service.storage.model.search.VehicleListRefine
import app.util.singleOrNull
import w1.Optional
import w1.OptionalEmpty
import w1.OptionalPresent

class VehicleListRefineMapper: (List<VehicleListRefine>) -> Optional<VehicleListRefine> {
    override fun invoke(list: List<VehicleListRefine>): Optional<VehicleListRefine> {
        // A null from singleOrNull becomes OptionalEmpty, and any element becomes OptionalPresent.
        return list.singleOrNull()?.let { OptionalPresent(it) } ?: OptionalEmpty
    }
}
