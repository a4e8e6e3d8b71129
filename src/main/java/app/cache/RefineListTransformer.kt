/*
 * ObjectBox data transformer that reduces a query's list of vehicle reservable station refine
 * records to one nullable record via app.util.singleOrNull.
 */
package app.cache

import io.objectbox.reactive.DataTransformer
import jp.co.melneren.mobility.service.storage.model.search.VehicleReservableStationInfoRefine
import app.util.singleOrNull

internal object RefineListTransformer :
    DataTransformer<List<VehicleReservableStationInfoRefine>, VehicleReservableStationInfoRefine?> {
    override fun transform(data: List<VehicleReservableStationInfoRefine>) =
        data.singleOrNull()
}
