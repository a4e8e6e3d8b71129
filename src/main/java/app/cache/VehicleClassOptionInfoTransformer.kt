/*
 * Reduces the list from an ObjectBox query to one VehicleClassOptionInfo or null via app.util's
 * singleOrNull, producing the nullable type that VehicleClassOptionInfoObserver accepts.
 */
package app.cache

import app.util.singleOrNull
import io.objectbox.reactive.DataTransformer
import jp.co.melneren.mobility.service.storage.model.search.VehicleClassOptionInfo

object VehicleClassOptionInfoTransformer : DataTransformer<List<VehicleClassOptionInfo>, VehicleClassOptionInfo?> {

    override fun transform(source: List<VehicleClassOptionInfo>): VehicleClassOptionInfo? {
        return source.toVehicleClassOptionInfo()
    }

    private fun List<VehicleClassOptionInfo>.toVehicleClassOptionInfo(): VehicleClassOptionInfo? {
        return singleOrNull()
    }
}
