package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import app.format.date.DateTimeFormatter
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter
import jp.co.melneren.toyotashare2.R
import org.threeten.bp.OffsetDateTime
import app.cache.Validator

/**
 * The search-result copy of ReserveImpVehicleList: one row per vehicle model, with its category
 * and class fields and the charge, fuel and period data of the model.
 */
@Suppress("PropertyName")
@Entity
data class ReserveImpVehicleListRefine(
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
  val chargeLevel: Int = 0,
  val chargeUpdateDate: String = "",
  val fuelLevel: Int = 0,
  val fuelUpdateDate: String = "",
  val lendingPeriod: Int? = 0,
  val maxReservationTime: Int? = 0,
  val reservablePeriod: Int? = 0,
  val reservableMinutes: Int? = 0,
  val notes: String = "",
  val vehicleStatus: Int = 0
) : BaseEntity2(), Validator {

  @Backlink(to = "parent")
  lateinit var vehicleOptionCondition: ToMany<ReserveImpVehicleOptionConditionListRefine>

  @Backlink(to = "parent")
  lateinit var vehicleClassOptionCondition: ToMany<ReserveImpVehicleClassOptionConditionListRefine>

  lateinit var parent: ToOne<StationListRefine>

  init {
    vehicleOptionCondition = ToMany(this, ReserveImpVehicleListRefineInfo.vehicleOptionConditionRelation)
    vehicleClassOptionCondition = ToMany(this, ReserveImpVehicleListRefineInfo.vehicleClassOptionConditionRelation)
    parent = ToOne(this, ReserveImpVehicleListRefineInfo.stationRelation)
  }

  /**
   * Empty when no charge date was received, as in VehicleListRefine.
   */
  val chargeBatteryTimeStamp: String = when {
    chargeUpdateDate.isNotEmpty() -> context.getString(R.string.charge_update_date,
      DateTimeFormatter.formatCompactDateTime(OffsetDateTime.parse(chargeUpdateDate)))
    else -> ""
  }

  override fun validate() {
    vehicleOptionCondition.forEach { it.validate() }
    vehicleClassOptionCondition.forEach { it.validate() }
  }

  @JvmField
  @Transient
  var __boxStore: BoxStore? = null

  companion object {
    @JvmStatic
    fun fromResponse(
      response: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList
    ): MutableList<ReserveImpVehicleListRefine> {
      val list = mutableListOf<ReserveImpVehicleListRefine>()
      response.vehicleCategoryList.forEach { category ->
        category.vehicleClassList.forEach { vehicleClass ->
          vehicleClass.vehicleModelList.forEach { vehicleModel ->
            list.add(ReserveImpVehicleListRefine(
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
              chargeLevel = vehicleModel.chargeLevel ?: 0,
              chargeUpdateDate = vehicleModel.chargeUpdateDate ?: "",
              fuelLevel = vehicleModel.fuelLevel ?: 0,
              fuelUpdateDate = vehicleModel.fuelUpdateDate ?: "",
              lendingPeriod = vehicleModel.lendingPeriod,
              maxReservationTime = vehicleModel.maxReservationTime,
              reservablePeriod = vehicleModel.reservablePeriod,
              reservableMinutes = vehicleModel.reservableMinutes,
              notes = vehicleModel.notes ?: "",
              vehicleStatus = vehicleModel.vehicleStatus
            ).apply {
              vehicleModel.vehicleOptionConditionList.forEach {
                vehicleOptionCondition.add(ReserveImpVehicleOptionConditionListRefine.fromResponse(it))
              }
              vehicleModel.vehicleClassOptionConditionList.forEach {
                vehicleClassOptionCondition.add(ReserveImpVehicleClassOptionConditionListRefine.fromResponse(it))
              }
            })
          }
        }
      }
      return list
    }
  }
}
