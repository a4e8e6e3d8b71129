/*
 * Maps one vehicle-class option condition from a car-and-station search response into a locally
 * stored ObjectBox row. The row links back to its owning ReserveImpVehicleList through a ToOne
 * relation. fromResponse builds the row without a parent, so the parent link has to be set on the
 * parent field separately.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import app.cache.Validator

@Entity
data class ReserveImpVehicleClassOptionConditionList(
    @Id
    var id: Long = 0L,
    val sortKey: Int = 0,
    val optionId: String = "",
    val optionName: String = "",
    val limitCount: Int = 0
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var parent: ToOne<ReserveImpVehicleList>

    init {
        // The relation is created in init, so parent is already set when it is first read, even
        // though it is declared lateinit.
        parent = ToOne(this, ReserveImpVehicleClassOptionConditionListInfo.parentRelation)
    }

    /**
     * No checks are made here, so any field values pass.
     */
    override fun validate() {}

    companion object {
        @JvmStatic
        fun fromResponse(response: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList): ReserveImpVehicleClassOptionConditionList {
            // The result has id 0 and no parent, and a null limitCount is stored as 0.
            return ReserveImpVehicleClassOptionConditionList(
                sortKey = response.sortKey,
                optionId = response.optionId,
                optionName = response.optionName,
                limitCount = response.limitCount ?: 0
            )
        }
    }
}
