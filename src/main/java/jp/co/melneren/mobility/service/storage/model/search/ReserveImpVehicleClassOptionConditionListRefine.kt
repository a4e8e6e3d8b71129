/*
 * Turns one vehicle-class option condition from a car-and-station search response into an
 * ObjectBox row for the refine results. It is separate from the plain search rows because its
 * parent relation points to a ReserveImpVehicleListRefine. fromResponse copies only the data
 * fields, and the parent link is set afterwards on the parent field.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import app.cache.Validator

@Entity
data class ReserveImpVehicleClassOptionConditionListRefine(
    @Id
    var id: Long = 0L,
    val sortKey: Int = 0,
    val optionId: String = "",
    val optionName: String = "",
    val limitCount: Int = 0
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var parent: ToOne<ReserveImpVehicleListRefine>

    init {
        // The ToOne is built from the generated relation info for the refine parent, so the target
        // type is ReserveImpVehicleListRefine.
        parent = ToOne(this, ReserveImpVehicleClassOptionConditionListRefineEntityInfo._reserveImpVehicleListRefine)
    }

    /**
     * The validation has no body and accepts any state.
     */
    override fun validate() {}

    companion object {
        @JvmStatic
        fun fromResponse(response: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList): ReserveImpVehicleClassOptionConditionListRefine {
            // A missing limitCount becomes 0. For example, a response with sortKey 1 and no
            // limitCount yields sortKey 1 and limitCount 0.
            return ReserveImpVehicleClassOptionConditionListRefine(
                sortKey = response.sortKey,
                optionId = response.optionId,
                optionName = response.optionName,
                limitCount = response.limitCount ?: 0
            )
        }
    }
}
