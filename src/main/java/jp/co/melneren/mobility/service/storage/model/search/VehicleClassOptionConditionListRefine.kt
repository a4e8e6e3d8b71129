/*
 * Persists the same option condition as VehicleClassOptionConditionList, but attached to a
 * VehicleListRefine and carrying forceSettingFlag from the response. fromResponse reads the same
 * response type, copies forceSettingFlag as given, and turns a missing limit, rate or time into 0.
 * For example, limitCount null, unitRate 500 and unitTime null give 0, 500 and 0.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation

@Entity
data class VehicleClassOptionConditionListRefine(
    @Id var id: Long = 0,
    val sortKey: Int = 0,
    val optionId: String = "",
    val optionName: String = "",
    val limitCount: Int = 0,
    val unitRate: Int = 0,
    val unitTime: Int = 0,
    val forceSettingFlag: Boolean = false
) : BaseEntity2(), Validator {
    /**
     * Lets ObjectBox resolve parent on loaded objects, and is marked transient so it is not stored
     * as a column.
     */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null

    lateinit var parent: ToOne<VehicleListRefine>

    init {
        parent = ToOne(this, VehicleClassOptionConditionListRefineInfo.parentRelation)
    }

    override fun validate() {
    }

    companion object {
        @JvmStatic
        fun fromResponse(
            response: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList
        ) = VehicleClassOptionConditionListRefine(
            sortKey = response.sortKey,
            optionId = response.optionId,
            optionName = response.optionName,
            limitCount = response.limitCount ?: 0,
            unitRate = response.unitRate ?: 0,
            unitTime = response.unitTime ?: 0,
            forceSettingFlag = response.forceSettingFlag
        )
    }
}
