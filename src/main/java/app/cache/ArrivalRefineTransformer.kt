/*
 * ObjectBox data transformer that reduces a query's list of arrival refine records to one nullable
 * record through app.util.singleOrNull.
 */
package app.cache

import app.util.singleOrNull
import io.objectbox.reactive.DataTransformer
import jp.co.melneren.mobility.service.storage.model.reservation.ArrivalStationInfoRefine

internal object ArrivalRefineTransformer :
    DataTransformer<List<ArrivalStationInfoRefine>, ArrivalStationInfoRefine?> {
    override fun transform(data: List<ArrivalStationInfoRefine>) = data.singleOrNull()
}
