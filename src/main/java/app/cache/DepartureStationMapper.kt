/*
 * Collapses a list of departure station records to one nullable record through
 * app.util.singleOrNull.
 */
package app.cache

import app.util.singleOrNull
import jp.co.melneren.mobility.service.storage.model.reservation.VeldeVexDepartureStationInfo

internal object DepartureStationMapper : (List<VeldeVexDepartureStationInfo>) -> VeldeVexDepartureStationInfo? {
    override fun invoke(list: List<VeldeVexDepartureStationInfo>): VeldeVexDepartureStationInfo? = list.singleOrNull()
}
