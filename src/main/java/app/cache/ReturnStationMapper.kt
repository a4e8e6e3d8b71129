/*
 * Collapses a list of return station records to one nullable record through app.util.singleOrNull.
 */
package app.cache

import app.util.singleOrNull
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexReturnStationInfo

internal object ReturnStationMapper : (List<VeldeVexReturnStationInfo>) -> VeldeVexReturnStationInfo? {
    override fun invoke(list: List<VeldeVexReturnStationInfo>): VeldeVexReturnStationInfo? =
        list.singleOrNull()
}
