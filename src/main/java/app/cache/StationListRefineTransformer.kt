/*
 * Stateless ObjectBox DataTransformer that reduces a query's StationListRefine list to the
 * nullable value from app.util.singleOrNull, so observers get one object instead of a list.
 */
package app.cache

import io.objectbox.reactive.DataTransformer
import jp.co.melneren.mobility.service.storage.model.search.StationListRefine
import app.util.singleOrNull

object StationListRefineTransformer: DataTransformer<List<StationListRefine>, StationListRefine?> {
    private fun mapToStationListRefine(list: List<StationListRefine>): StationListRefine? {
        return list.singleOrNull()
    }

    override fun transform(data: List<StationListRefine>): StationListRefine? {
        return mapToStationListRefine(data)
    }
}
