/*
 * Stores one vehicle from a station search result as an ObjectBox entity and builds the display
 * strings the vehicle screens show from its fields. The companion's fromResponse flattens the
 * response's category, class and model tree into one entity per model entry, copying the category
 * and class fields onto each. It then attaches option conditions, campaign data and price data
 * through relations, which ObjectBox writes when the entity is put. Some text properties are
 * computed once at construction, while getters read context, related rows or the live relation
 * each time.
 */
package jp.co.melneren.mobility.service.storage.model.search

import app.entity.BaseEntity2
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne
import java.text.DecimalFormat
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationLendingPeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationUsablePeriod
import jp.co.melneren.mobility.service.storage.convert.ResponseServiceTypeConverter
import jp.co.melneren.toyotashare2.R
import org.threeten.bp.OffsetDateTime
import app.format.date.DateTimeFormatter
import app.cache.Validator
import app.cache.requireNotNull

@Entity
data class VehicleListRefine(
        @Id
        var id: Long = 0,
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
        val basicRate: Int? = 0,
        val trbmPriceFlag: Boolean = false,
        val lendingPeriod: Int = 0,
        val maxReservationTime: Int? = 0,
        val reservablePeriod: Int = 0,
        val reservableMinutes: Int? = 0,
        val notes: String = "") : BaseEntity2(), Validator {
    /**
     * ObjectBox fills this when the entity is put or loaded, so the ToOne and ToMany relations
     * below can resolve their targets lazily.
     */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    /**
     * Backlink to each child's own parent ToOne, so this list holds the children whose parent
     * points at this vehicle.
     */
    @Backlink(to = "parent")
    @JvmField val vehicleOptionCondition: ToMany<VehicleOptionConditionListRefine> = ToMany(this,
            VehicleListRefineEntityInfo.vehicleOptionConditionRelation)

    @Backlink(to = "parent")
    @JvmField val vehicleClassOptionCondition: ToMany<VehicleClassOptionConditionListRefine> = ToMany(this,
            VehicleListRefineEntityInfo.vehicleClassOptionConditionRelation)

    /**
     * A plain link with no backlink, holding at most one campaign; fromResponse sets it to null
     * when the response has no campaign.
     */
    @JvmField val campaignData: ToOne<CampaignDataRefine> = ToOne(this, VehicleListRefineEntityInfo.campaignDataRelation)

    @Backlink(to = "parent")
    @JvmField val priceData: ToMany<PriceDataRefine> = ToMany(this, VehicleListRefineEntityInfo.priceDataRelation)

    /**
     * Owning station; priceListNotesSwitchTime walks from here up one more level.
     */
    @JvmField val parent: ToOne<StationListRefine> = ToOne(this, VehicleListRefineEntityInfo.stationRelation)

    /**
     * Joins the four plate parts with single spaces; an empty part leaves a double space rather
     * than being skipped.
     */
    val fullLicenceNumber: String
        get() = "$licencePlace $licenceGroupNo $licenceKana $licenceSerialNo"

    /**
     * Initialised once in the constructor, not a getter, so it reflects the lendingPeriod passed
     * in; unknown codes give an empty string.
     */
    val lendingPeriodText: String =
            when (lendingPeriod) {
                ReservationLendingPeriod.RangeMinuteToHour.value -> {
                    context.getString(R.string.usable_period1)
                }
                ReservationLendingPeriod.RangeHourToMonth.value -> {
                    context.getString(R.string.usable_period2)
                }
                ReservationLendingPeriod.RangeMinuteToMonth.value -> {
                    context.getString(R.string.usable_period3)
                }
                // Only the one-way range takes an argument, maxReservationTime, which may be null.
                ReservationLendingPeriod.RangeOneway.value -> context.getString(R.string.usable_period4, maxReservationTime)
                else -> ""
            }

    /**
     * Same pattern as lendingPeriodText, keyed by reservablePeriod; only the one-way range fills
     * in reservableMinutes.
     */
    val reservablePeriodText: String =
            when (reservablePeriod) {
                ReservationUsablePeriod.RangeWeekToMinute.value -> {
                    context.getString(R.string.reservable_period1)
                }
                ReservationUsablePeriod.RangeMonthToMinute.value -> {
                    context.getString(R.string.reservable_period2)
                }
                ReservationUsablePeriod.RangeHourToMonth.value -> {
                    context.getString(R.string.reservable_period3)
                }
                ReservationUsablePeriod.RangeOneway.value -> context.getString(R.string.reservable_period4, reservableMinutes)
                else -> ""
            }

    val priceListNotesMonth: String
        get() = context.getString(R.string.price_list_notes_month)

    /**
     * Reads the switching time from the station's own parent, so both parent links must already be
     * set when this is read.
     */
    val priceListNotesSwitchTime: String
        get() {
            val year = parent.target.parent.target
            return context.getString(R.string.price_list_notes_switch_time, year.switchingTime)
        }

    // Sorts the relation in place before returning it
    val sortedVehicleClassOptionConditions: MutableList<VehicleClassOptionConditionListRefine>
        get() {
            // Lists of zero or one element are already ordered, so the sort is skipped; otherwise
            // the relation list itself is reordered.
            if (vehicleClassOptionCondition.size > 1) {
                vehicleClassOptionCondition.sortBy { it.sortKey }
            }

            return vehicleClassOptionCondition
        }

    val formattedBasicRate: String
        get() {
            // Groups thousands with commas and no decimals, e.g. 12345 becomes "12,345"; validate
            // checks basicRate with requireNotNull.
            val numberFormat = DecimalFormat(",###")
            return numberFormat.format(basicRate)
        }

    val capacityText: String
        get() = context.getString(R.string.capacity_format, capacity)

    /**
     * Built during construction: a non-empty chargeUpdateDate that OffsetDateTime.parse cannot
     * read throws DateTimeParseException out of the constructor, so fromResponse fails for the
     * whole response.
     */
    val chargeBatteryTimeStamp: String = when {
        chargeUpdateDate.isNotEmpty() -> context.getString(R.string.charge_update_date,
                DateTimeFormatter.formatCompactDateTime(OffsetDateTime.parse(chargeUpdateDate)))
        else -> ""
    }

    /**
     * Same as chargeBatteryTimeStamp but from fuelUpdateDate, reusing the same string resource.
     */
    val chargeFuelTimeStamp: String = when {
        fuelUpdateDate.isNotEmpty() -> context.getString(R.string.charge_update_date,
                DateTimeFormatter.formatCompactDateTime(OffsetDateTime.parse(fuelUpdateDate)))
        else -> ""
    }

    /**
     * Returns "" when the structure is hidden; when shown, only RangeHourToMonth gets the hourly
     * text with switchingTime, and any other lending period, unknown codes included, gets the
     * per-minute text.
     */
    fun getRateStructure(switchingTime: Int, visibleRateStructure: Boolean): String {
        return when {
            visibleRateStructure -> when (lendingPeriod) {
                ReservationLendingPeriod.RangeHourToMonth.value -> context.getString(R.string.vehicle_hour_structure, switchingTime)
                else -> context.getString(R.string.vehicle_minute_rate_structure)
            }
            else -> ""
        }
    }

    /**
     * Covers basicRate and cascades into both option-condition relations; campaign and price data
     * are not checked here.
     */
    override fun validate() {
        requireNotNull(basicRate)
        for (optionCondition in vehicleOptionCondition) {
            optionCondition.validate()
        }
        for (classOptionCondition in vehicleClassOptionCondition) {
            classOptionCondition.validate()
        }
    }

    companion object {
        @JvmStatic
        fun fromResponse(response: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList): List<VehicleListRefine> = ArrayList<VehicleListRefine>().apply {
            // The service type comes from the list level, so every vehicle built from one response
            // shares it.
            val serviceType = response.serviceType
            response.vehicleCategoryList.map {
                val categorySortKey = it.sortKey
                val vehicleCategoryId = it.vehicleCategoryId
                val vehicleCategoryName = it.vehicleCategoryName
                // Inner lambdas shadow it, so the class and category fields are captured into
                // locals first and reach the model level through them.
                it.vehicleClassList.map {
                    val classSortKey = it.sortKey
                    val vehicleClassId = it.vehicleClassId
                    val vehicleClassName = it.vehicleClassName
                    it.vehicleModelList.map {
                        val modelSortKey = it.sortKey
                        val vehicleModelId = it.vehicleModelId
                        val vehicleModelName = it.vehicleModelName
                        val vehicleImageUrl = it.vehicleImageUrl
                        val capacity = it.capacity
                        val vehicleId = it.vehicleId
                        val licencePlace = it.licencePlace
                        val licenceGroupNo = it.licenceGroupNo
                        val licenceKana = it.licenceKana
                        val licenceSerialNo = it.licenceSerialNo
                        // Levels outside 1..5 are stored as 0, e.g. 7 or -1 become 0 and 3 stays
                        // 3.
                        val chargeLevel = when (it.chargeLevel) {
                            in IntRange(1, 5) -> it.chargeLevel
                            else -> 0
                        }
                        val chargeUpdateDate = it.chargeUpdateDate
                        val fuelLevel = when (it.fuelLevel) {
                            in IntRange(1, 5) -> it.fuelLevel
                            else -> 0
                        }
                        val fuelUpdateDate = it.fuelUpdateDate
                        val basicRate = it.basicRate
                        val trbmPriceFlag = it.trbmPriceFlag
                        val lendingPeriod = it.lendingPeriod
                        val maxReservationTime = it.maxReservationTime
                        val reservablePeriod = it.reservablePeriod
                        val reservableMinutes = it.reservableMinutes
                        val notes = it.notes

                        // Id 0 marks a new object, so ObjectBox assigns an id when it is put.
                        val vehicleListRefine = VehicleListRefine(
                                0,
                                serviceType,
                                categorySortKey,
                                vehicleCategoryId,
                                vehicleCategoryName,
                                classSortKey,
                                vehicleClassId,
                                vehicleClassName,
                                modelSortKey,
                                vehicleModelId,
                                vehicleModelName,
                                vehicleImageUrl,
                                capacity,
                                vehicleId,
                                licencePlace ?: "",
                                licenceGroupNo ?: "",
                                licenceKana ?: "",
                                licenceSerialNo ?: "",
                                chargeLevel ?: 0,
                                chargeUpdateDate ?: "",
                                fuelLevel ?: 0,
                                fuelUpdateDate ?: "",
                                basicRate,
                                trbmPriceFlag,
                                lendingPeriod,
                                maxReservationTime,
                                reservablePeriod,
                                reservableMinutes,
                                notes ?: "")
                        // Children are added before the entity has an id; the ToMany keeps them
                        // pending until the entity is put.
                        it.vehicleOptionConditionList.forEach {
                            vehicleListRefine.vehicleOptionCondition.add(VehicleOptionConditionListRefine.fromResponse(it))
                        }
                        it.vehicleClassOptionConditionList.forEach {
                            vehicleListRefine.vehicleClassOptionCondition.add(VehicleClassOptionConditionListRefine.fromResponse(it))
                        }
                        // A missing campaign leaves the target null rather than creating an empty
                        // row.
                        vehicleListRefine.campaignData.target = it.campaignData?.let { CampaignDataRefine.create(it) }
                        it.priceData.forEach {
                            vehicleListRefine.priceData.add(PriceDataRefine.create(it))
                        }
                        // Appends to the list being built by the outer apply, not to any relation
                        // of vehicleListRefine.
                        vehicleListRefine.run { add(this) }
                    }
                }
            }
        }
    }
}
