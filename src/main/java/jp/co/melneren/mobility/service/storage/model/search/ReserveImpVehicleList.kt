/*
 * Stores one vehicle model from a reservation search response as an ObjectBox row. The category →
 * class → model tree is flattened, so each row repeats the sort keys, ids and names of its
 * category and class. Each row owns two backlinked lists of option conditions and a to-one link to
 * the StationList it belongs to. fromResponse builds the rows and their child conditions in memory
 * without storing them. validate passes the check down to every child condition.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter
import app.cache.Validator

@Entity
public data class ReserveImpVehicleList(

  // Properties
  @Id var id: Long = 0L,

  @Convert(converter = ResponseServiceTypeConverter::class, dbType = Int::class)
  val serviceType: ResponseServiceType = ResponseServiceType.ToyotaShare,

  val categorySortKey: Int = 0,
  val vehicleCategoryId: String = "",
  val vehicleCategoryName: String = "",

  val classSortKey: Int = 0,
  val vehicleClassId: String = "",
  val vehicleClassName: String = "",

  val modelSortKey: Int = 0,
  val vehicleModelId: String = "",
  val vehicleModelName: String = "",
  val vehicleImageUrl: String = "",
  val capacity: Int = 0,

  val vehicleId: String = "",
  val licencePlace: String = "",
  val licenceGroupNo: String = "",
  val licenceKana: String = "",
  val licenceSerialNo: String = "",
  val notes: String = "",
  val vehicleStatus: Int = 0

) : BaseEntity2(), Validator {
  @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


  // Back reference
  @Backlink(to = "parent")
  public lateinit var vehicleOptionCondition: ToMany<ReserveImpVehicleOptionConditionList>

  @Backlink(to = "parent")
  public lateinit var vehicleClassOptionCondition: ToMany<ReserveImpVehicleClassOptionConditionList>

  // Forward reference
  public lateinit var parent: ToOne<StationList>

  // Constructor
  init {
    // The relations are built in init so they exist before fromResponse's apply block adds
    // children right after construction.
    vehicleClassOptionCondition = ToMany(this, ReserveImpVehicleListInfo.classOptionConditionRelation)
    vehicleOptionCondition = ToMany(this, ReserveImpVehicleListInfo.optionConditionRelation)
    parent = ToOne(this, ReserveImpVehicleListInfo.stationRelation)
  }

  /**
   * Iterating a ToMany may load its targets from the store if the row is attached, so calling this
   * on a detached row only sees children added in memory.
   */
  override fun validate() {
    for (condition in vehicleOptionCondition) {
      condition.validate()
    }
    for (condition in vehicleClassOptionCondition) {
      condition.validate()
    }
  }

  companion object {
    @JvmStatic
    fun fromResponse(
      response: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList
    ): MutableList<ReserveImpVehicleList> {

      // One row is made per vehicle model across all categories and classes. For example, 2
      // categories, each with 3 classes of 2 models, give 12 rows.
      val list = mutableListOf<ReserveImpVehicleList>()

      response.run {
        this.vehicleCategoryList.forEach { category ->
          category.run {
            this.vehicleClassList.forEach { vehicleClass ->
              vehicleClass.run {
                this.vehicleModelList.forEach { vehicleModel ->
                  list.add(vehicleModel.run {
                    // serviceType comes from the outer response, so every row shares it. The
                    // nullable licence and notes fields fall back to "" because the entity's
                    // columns are non-null Strings.
                    ReserveImpVehicleList(
                      serviceType = response.serviceType,
                      categorySortKey = category.sortKey,
                      vehicleCategoryId = category.vehicleCategoryId,
                      vehicleCategoryName = category.vehicleCategoryName,
                      classSortKey = vehicleClass.sortKey,
                      vehicleClassId = vehicleClass.vehicleClassId,
                      vehicleClassName = vehicleClass.vehicleClassName,
                      modelSortKey = vehicleModel.sortKey,
                      vehicleModelId = vehicleModel.vehicleModelId,
                      vehicleModelName = vehicleModel.vehicleModelName,
                      vehicleImageUrl = vehicleModel.vehicleImageUrl,
                      capacity = vehicleModel.capacity,
                      vehicleId = vehicleModel.vehicleId,
                      licencePlace = vehicleModel.licencePlace ?: "",
                      licenceGroupNo = vehicleModel.licenceGroupNo ?: "",
                      licenceKana = vehicleModel.licenceKana ?: "",
                      licenceSerialNo = vehicleModel.licenceSerialNo ?: "",
                      notes = vehicleModel.notes ?: "",
                      vehicleStatus = vehicleModel.vehicleStatus
                    ).apply {
                      // The children are only added to the in-memory ToMany here, and they stay
                      // unsaved until this row is put.
                      vehicleModel.vehicleOptionConditionList.forEach {
                        vehicleOptionCondition.add(ReserveImpVehicleOptionConditionList.fromResponse(it))
                      }

                      vehicleModel.vehicleClassOptionConditionList.forEach {
                        vehicleClassOptionCondition.add(ReserveImpVehicleClassOptionConditionList.fromResponse(it))
                      }
                    }
                  })
                }
              }
            }
          }
        }
      }
      // The list is empty when the response has no categories, and each row's parent link is left
      // unset for the caller.
      return list
    }
  }
}
