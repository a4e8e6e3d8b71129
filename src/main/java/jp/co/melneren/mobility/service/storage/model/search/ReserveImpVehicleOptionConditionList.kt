/*
 * Stores one option condition of a vehicle model as an ObjectBox row. Its parent link is the
 * target that ReserveImpVehicleList's backlinked vehicleOptionCondition list resolves through.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import app.cache.Validator

@Entity
public data class ReserveImpVehicleOptionConditionList(

  // Properties
  @Id var id: Long = 0L,
  val sortKey: Int = 0,
  val optionId: String = "",
  val optionName: String = "",
  val candidateType: Int = 0,
  val candidateName: String = ""

) : BaseEntity2(), Validator {
  @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


  // Forward reference
  public lateinit var parent: ToOne<ReserveImpVehicleList>

  // Constructor
  init {
    // The relation is created in init so the owning list can link this row as soon as it is
    // constructed.
    parent = ToOne(this, ReserveImpVehicleOptionConditionListInfo.parentRelation)
  }

  /**
   * No fields here are checked, so the parent's validate loop accepts every condition.
   */
  override fun validate() {}

  companion object {
    /**
     * Only the five response fields are copied. id stays 0 so ObjectBox assigns a new id on put,
     * and parent stays unset here.
     */
    @JvmStatic
    fun fromResponse(
      response: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleOptionConditionList
    ): ReserveImpVehicleOptionConditionList =
      ReserveImpVehicleOptionConditionList(
        sortKey = response.sortKey,
        optionId = response.optionId,
        optionName = response.optionName,
        candidateType = response.candidateType,
        candidateName = response.candidateName
      )
  }
}
