/*
 * Holds one vehicle of a refine-search result as an ObjectBox entity and builds the display text
 * for it. fromResponse flattens the response's category, class and model levels into one row per
 * model, copies each level's sort key and fills the two option-condition lists from the model. The
 * row belongs to a StationListRefine through parent, while the condition rows point back to it and
 * the backlinks read them. The text helpers pick string resources from the stored period and
 * status codes. validate passes the check on to the child conditions.
 */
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
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationLendingPeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationUsablePeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.VehicleStatus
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

  /**
   * This list is not stored on this row. It is filled from the condition rows whose parent points
   * here.
   */
  @Backlink(to = "parent")
  lateinit var vehicleOptionCondition: ToMany<ReserveImpVehicleOptionConditionListRefine>

  @Backlink(to = "parent")
  lateinit var vehicleClassOptionCondition: ToMany<ReserveImpVehicleClassOptionConditionListRefine>

  /**
   * Holds the id of the StationListRefine row that owns this vehicle.
   */
  lateinit var parent: ToOne<StationListRefine>

  /**
   * Runs during construction, before the property below and before any caller. The lateinit
   * relations are therefore set by the time fromResponse's apply adds to them.
   */
  init {
    vehicleOptionCondition = ToMany(this, ReserveImpVehicleListRefineInfo.vehicleOptionConditionRelation)
    vehicleClassOptionCondition = ToMany(this, ReserveImpVehicleListRefineInfo.vehicleClassOptionConditionRelation)
    parent = ToOne(this, ReserveImpVehicleListRefineInfo.stationRelation)
  }

  /**
   * Empty when no charge date was received, as in VehicleListRefine.
   */
  val chargeBatteryTimeStamp: String = when {
    // Computed once, when the object is built, by parsing chargeUpdateDate as an offset date-time.
    // A non-empty value that doesn't parse makes OffsetDateTime.parse throw, and the constructor
    // fails with it.
    chargeUpdateDate.isNotEmpty() -> context.getString(R.string.charge_update_date,
      DateTimeFormatter.formatCompactDateTime(OffsetDateTime.parse(chargeUpdateDate)))
    else -> ""
  }

  /**
   * Rebuilt on every read, with capacity as the format argument.
   */
  val capacityText: String
    get() = context.getString(R.string.capacity_format, capacity)

  /**
   * As VehicleListRefine.getRateStructure: empty unless visibleRateStructure is true.
   */
  fun formatRateStructure(switchingTime: Int, visibleRateStructure: Boolean): String = when {
    // Checked first, so when the flag is false the lending period is never looked at.
    !visibleRateStructure -> ""
    // lendingPeriod may be null, and null matches no value, so it falls through to the minute
    // text. For example, the hour-to-month period with switchingTime 6 formats
    // vehicle_hour_structure with 6.
    lendingPeriod == ReservationLendingPeriod.RangeHourToMonth.value -> context.getString(R.string.vehicle_hour_structure, switchingTime)
    else -> context.getString(R.string.vehicle_minute_rate_structure)
  }

  /**
   * Why this vehicle can't be booked, from vehicleStatus (refine-search mismatch included).
   * The period mismatches name the vehicle's period; the hour-to-month lending period names
   * switchingTime.
   */
  fun getStatusMessageWithRefine(switchingTime: Int): String = when (vehicleStatus) {
    VehicleStatus.OutsideBusinessHour.value -> context.getString(R.string.vehicle_status_outside_business_hour)
    VehicleStatus.RegularHoliday.value -> context.getString(R.string.vehicle_status_regular_holiday)
    VehicleStatus.PastDate.value -> context.getString(R.string.vehicle_status_past_date)
    VehicleStatus.OutsideAdaptationPeriod.value -> context.getString(R.string.vehicle_status_outside_adaptation_period)
    // A null or unknown reservablePeriod passes an empty string into the message. Only the one-way
    // case adds reservableMinutes.
    VehicleStatus.ReservationStartablePeriodNotMatch.value -> context.getString(R.string.vehicle_status_startable_period_not_match,
      when (reservablePeriod) {
        ReservationUsablePeriod.RangeWeekToMinute.value -> context.getString(R.string.reservable_period1)
        ReservationUsablePeriod.RangeMonthToMinute.value -> context.getString(R.string.reservable_period2)
        ReservationUsablePeriod.RangeHourToMonth.value -> context.getString(R.string.reservable_period3)
        ReservationUsablePeriod.RangeOneway.value -> context.getString(R.string.reservable_period4, reservableMinutes)
        else -> ""
      })
    // lendingPeriod follows the same pattern. The hour-to-month case reuses the rate text with
    // switchingTime, and the one-way case adds maxReservationTime.
    VehicleStatus.LendingPeriodNotMatch.value -> context.getString(R.string.vehicle_status_lending_period_not_match,
      when (lendingPeriod) {
        ReservationLendingPeriod.RangeMinuteToHour.value -> context.getString(R.string.usable_period1)
        ReservationLendingPeriod.RangeHourToMonth.value -> context.getString(R.string.vehicle_hour_structure, switchingTime)
        ReservationLendingPeriod.RangeMinuteToMonth.value -> context.getString(R.string.usable_period3)
        ReservationLendingPeriod.RangeOneway.value -> context.getString(R.string.usable_period4, maxReservationTime)
        else -> ""
      })
    // Any status not listed here falls to the else branch and yields an empty string.
    VehicleStatus.RefineSearchMisMatch.value -> context.getString(R.string.vehicle_status_refine_search_mismatch)
    else -> ""
  }

  /**
   * Nothing on this row is checked itself; each child condition in both lists validates itself.
   */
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
      // Produces one row per vehicle model across all categories and classes. For example,
      // categories holding 2 models and 1 model give 3 rows, and an empty category list gives an
      // empty list.
      val list = mutableListOf<ReserveImpVehicleListRefine>()
      // serviceType comes from the list level, so every row built here shares it. Null licence,
      // level, date and notes values become "" or 0, while the period fields keep any null they
      // carry.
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
              // The child conditions are added to the in-memory relations and are written when
              // this row is put.
              vehicleModel.vehicleOptionConditionList.forEach {
                vehicleOptionCondition.add(ReserveImpVehicleOptionConditionListRefine.fromResponse(it))
              }
              // Class-level option conditions are copied per model, so models that share a class
              // each get their own copies.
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
