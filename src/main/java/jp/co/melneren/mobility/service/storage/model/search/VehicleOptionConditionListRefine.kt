/*
 * Holds the same option condition fields as VehicleOptionConditionList, but attaches each row to a
 * VehicleListRefine through parent, so refined search results are stored apart from the main list.
 * fromResponse builds a row from the same nested search response type, and validate performs no
 * checks.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.cache.Validator
import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import kotlin.jvm.JvmStatic

@Entity
data class VehicleOptionConditionListRefine(
    @Id var id: Long = 0L,
    val sortKey: Int = 0,
    val optionId: String = "",
    val optionName: String = "",
    val candidateType: Int = 0,
    val candidateName: String = ""
) : BaseEntity2(), Validator {
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    /**
     * Each condition has at most one owning VehicleListRefine, and the link resolves through
     * __boxStore once the row is loaded or attached.
     */
    @JvmField var parent: ToOne<VehicleListRefine> = ToOne(this, VehicleOptionConditionListRefineEntityInfo._vehicleListRefine)

    override fun validate() {}

    companion object {
        @JvmStatic
        fun fromResponse(response: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleOptionConditionList): VehicleOptionConditionListRefine {
            return VehicleOptionConditionListRefine(
                0,
                response.sortKey,
                response.optionId,
                response.optionName,
                response.candidateType,
                response.candidateName
            )
        }
    }

}
