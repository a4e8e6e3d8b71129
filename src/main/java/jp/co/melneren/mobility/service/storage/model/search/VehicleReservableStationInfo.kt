/*
 * Holds the top level of a station-and-vehicle search result: the member group switch flag, the
 * total and applicable station counts, and the stations themselves. fromResponse copies these
 * values and converts each response station with StationList.fromResponse, and validate then runs
 * each station's own validate.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import kotlin.jvm.JvmStatic

@Entity
data class VehicleReservableStationInfo(
    @Id var id: Long = 0L,
    val memberGroupSwitchFlag: Boolean = false,
    val totalStationCount: Int = 0,
    val applicableStationCount: Int = 0
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    /**
     * This is backed by the parent relation on StationList and is not stored here, so adding a
     * station links it to this entity.
     */
    @Backlink(to = "parent")
    @JvmField var stationList: ToMany<StationList> = ToMany(this, VehicleReservableStationInfoInfo.stationRelation)

    override fun validate() {
        stationList.map {
            it.validate()
        }
    }

    companion object {
        /**
         * An empty placeholder with a false flag, zero counts and no stations.
         */
        val Default: VehicleReservableStationInfo = VehicleReservableStationInfo()

        @JvmStatic
        fun fromResponse(response: ResponseSearchCarAndStation): VehicleReservableStationInfo {
            return VehicleReservableStationInfo(
                0,
                response.memberGroupSwitchFlag,
                response.stationVehicleInfo.totalStationCount,
                response.stationVehicleInfo.applicableStationCount
            ).apply {
                // Stations keep the response order, and an empty response list leaves stationList
                // empty.
                response.stationVehicleInfo.stationList.forEach { e ->
                    this.stationList.add(StationList.fromResponse(e))
                }
            }
        }
    }

}
