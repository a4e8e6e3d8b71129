/*
 * Holds one reservation's vehicle details as an ObjectBox entity, built from a central reservation
 * response or a pre-reservation vehicle, and linked back to its Reservation through a to-one
 * relation. The factories turn nullable inputs into empty strings or zero before the constructor
 * runs. Plate and capacity texts are recomputed on every read. The period and timestamp texts are
 * fixed once at construction, using the inherited context to load string resources.
 */
package jp.co.melneren.mobility.service.storage.model.reservation

import org.threeten.bp.OffsetDateTime
import app.entity.BaseEntity2
import app.format.date.DateTimeFormatter
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import jp.co.melneren.mobility.service.api.central.model.reservation.ResponseGetReservation
import jp.co.melneren.mobility.service.service.enumeration.reservation.AVPStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationLendingPeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationUsablePeriod
import jp.co.melneren.toyotashare2.R
import kotlin.jvm.JvmStatic

/**
 * The id is assignable, so it comes from internalReservationId rather than being generated by
 * ObjectBox; both factories leave it at its default 0L.
 */
@Entity
data class ReservationVehicle(
    @Id(assignable = true) var internalReservationId: Long = 0L,
    var modelName: String = "",
    var imageUrl: String = "",
    var capacity: Int = 0,
    var licenceArea: String = "",
    var licenceGroupNumber: String = "",
    var licenceKana: String = "",
    var licenceSerialNumber: String = "",
    var chargeLevel: Int = 0,
    var chargeUpdateDate: String = "",
    var fuelLevel: Int = 0,
    var fuelUpdateDate: String = "",
    var avpStatus: Int = 0,
    var note: String = "",
    var categoryId: String = "",
    var categoryName: String = "",
    var classId: String = "",
    var className: String = "",
    var modelId: String = "",
    var vehicleId: String = "",
    var lendingPeriod: Int = ReservationLendingPeriod.RangeMinuteToHour.value,
    var maxReservationTime: Int = 0,
    var reservablePeriod: Int = ReservationUsablePeriod.RangeWeekToMinute.value,
    var reservableMinutes: Int = 0,
) : BaseEntity2() {
    /**
     * Kept out of persistence and out of the data-class members; ObjectBox fills it when the
     * entity is attached to a store, so the reservation relation can be resolved.
     */
    @JvmField @Transient var __boxStore: io.objectbox.BoxStore? = null


    /**
     * Joins area and group number with no separator, so area "Area" and group "300" give
     * "Area300".
     */
    val licencePlate: String
       get() = "${licenceArea}${licenceGroupNumber}"

    /**
     * Empty parts keep their separators, so only area "Area" and serial "12" give "Area   12".
     */
    val licenceDisplay: String
        get() = "${licenceArea} ${licenceGroupNumber} ${licenceKana} ${licenceSerialNumber}"

    /**
     * Being a getter, it is formatted again on each read and follows later changes to capacity.
     */
    val capacityText: String
        get() = context.getString(R.string.capacity_format, capacity)

    /**
     * Evaluated once while the object is built, so later assignments to lendingPeriod or
     * maxReservationTime do not change it; a code outside the four listed values gives an empty
     * string.
     */
    val lendingPeriodText: String = when (lendingPeriod) {
        ReservationLendingPeriod.RangeMinuteToHour.value ->
            context.getString(R.string.usable_period1)
        ReservationLendingPeriod.RangeHourToMonth.value ->
            context.getString(R.string.usable_period2)
        ReservationLendingPeriod.RangeMinuteToMonth.value ->
            context.getString(R.string.usable_period3)
        ReservationLendingPeriod.RangeOneway.value ->
            context.getString(R.string.usable_period4, maxReservationTime)
        else -> ""
    }

    /**
     * Also fixed at construction; only the one-way case inserts a number, reservableMinutes.
     */
    val reservablePeriodText: String = when (reservablePeriod) {
        ReservationUsablePeriod.RangeWeekToMinute.value ->
            context.getString(R.string.reservable_period1)
        ReservationUsablePeriod.RangeMonthToMinute.value ->
            context.getString(R.string.reservable_period2)
        ReservationUsablePeriod.RangeHourToMonth.value ->
            context.getString(R.string.reservable_period3)
        ReservationUsablePeriod.RangeOneway.value ->
            context.getString(R.string.reservable_period4, reservableMinutes)
        else -> ""
    }

    /**
     * Computed once at construction; a non-empty chargeUpdateDate must be an ISO offset date-time,
     * or OffsetDateTime.parse throws and construction fails, including inside the factories.
     */
    val chargeBatteryTimeStamp: String =
        if (chargeUpdateDate.isNotEmpty())
            context.getString(R.string.charge_update_date,
                DateTimeFormatter.formatCompactDateTime(OffsetDateTime.parse(chargeUpdateDate))
            )
        else ""

    /**
     * Same rule, but applied to fuelUpdateDate; both timestamps reuse the charge_update_date
     * resource.
     */
    val chargeFuelTimeStamp: String =
        if (fuelUpdateDate.isNotEmpty())
            context.getString(R.string.charge_update_date,
                DateTimeFormatter.formatCompactDateTime(OffsetDateTime.parse(fuelUpdateDate))
            )
        else ""

    /**
     * Link to the owning Reservation, created with this entity as its source so that every
     * instance, factory-built ones included, can have a target assigned.
     */
    @JvmField
    var reservation: ToOne<Reservation> = ToOne(this, ReservationVehicleInfo.reservationRelation)

    companion object {
        // Optional licence, note, date and vehicle id fields become empty strings, optional counts
        // become 0, and a missing avpStatus becomes AVPStatus.None; model, image, capacity,
        // category, class and period codes are copied as given.
        @JvmStatic
        fun fromVehicleResponse(source: ResponseGetReservation.Vehicle): ReservationVehicle {
            val vehicleModelName = source.vehicleModelName
            val vehicleImageUrl = source.vehicleImageUrl
            val capacity = source.capacity
            val licencePlace = source.licencePlace.orEmpty()
            val licenceGroupNo = source.licenceGroupNo.orEmpty()
            val licenceKana = source.licenceKana.orEmpty()
            val licenceSerialNo = source.licenceSerialNo.orEmpty()
            // levels outside 1..5 are treated as unknown (0)
            val chargeLevel = source.chargeLevel?.toInt()?.takeIf {
                it in 1..5
            } ?: 0
            val chargeUpdateDate = source.chargeUpdateDate.orEmpty()
            // Same range rule as charge: a reported 3 stays 3, while 0 or 6 become 0.
            val fuelLevel = source.fuelLevel?.toInt()?.takeIf {
                it in 1..5
            } ?: 0
            val fuelUpdateDate = source.fuelUpdateDate.orEmpty()
            val avpStatus = source.avpStatus?.toInt() ?: AVPStatus.None.value
            val notes = source.notes.orEmpty()
            val vehicleCategoryId = source.vehicleCategoryId
            val vehicleCategoryName = source.vehicleCategoryName
            val vehicleClassId = source.vehicleClassId
            val vehicleClassName = source.vehicleClassName
            val vehicleModelId = source.vehicleModelId
            val lendingPeriod = source.lendingPeriod
            val maxReservationTime = source.maxReservationTime ?: 0
            val reservablePeriod = source.reservablePeriod
            val reservableMinutes = source.reservableMinutes ?: 0
            val vehicleId = source.vehicleId.orEmpty()
            return ReservationVehicle(
                modelName = vehicleModelName,
                imageUrl = vehicleImageUrl,
                capacity = capacity,
                licenceArea = licencePlace,
                licenceGroupNumber = licenceGroupNo,
                licenceKana = licenceKana,
                licenceSerialNumber = licenceSerialNo,
                chargeLevel = chargeLevel,
                chargeUpdateDate = chargeUpdateDate,
                fuelLevel = fuelLevel,
                fuelUpdateDate = fuelUpdateDate,
                avpStatus = avpStatus,
                note = notes,
                categoryId = vehicleCategoryId,
                categoryName = vehicleCategoryName,
                classId = vehicleClassId,
                className = vehicleClassName,
                modelId = vehicleModelId,
                vehicleId = vehicleId,
                lendingPeriod = lendingPeriod,
                maxReservationTime = maxReservationTime,
                reservablePeriod = reservablePeriod,
                reservableMinutes = reservableMinutes,
            )
        }

        // Copies only descriptive and licence fields, with licenceNumber mapped to
        // licenceSerialNumber. Charge, fuel, AVP status and period fields keep their constructor
        // defaults, so the period texts come from RangeMinuteToHour and RangeWeekToMinute and both
        // timestamps are empty.
        @JvmStatic
        fun fromPreReservation(source: PreReservationVehicle): ReservationVehicle =
            ReservationVehicle(
                modelName = source.modelName,
                imageUrl = source.imageUrl,
                capacity = source.capacity,
                licenceArea = source.licenceArea.orEmpty(),
                licenceGroupNumber = source.licenceGroupNumber.orEmpty(),
                licenceKana = source.licenceKana.orEmpty(),
                licenceSerialNumber = source.licenceNumber.orEmpty(),
                note = source.notes.orEmpty(),
                modelId = source.modelId,
                categoryId = source.categoryId,
                categoryName = source.categoryName,
                classId = source.classId,
                className = source.className,
                vehicleId = source.vehicleId.orEmpty(),
            )
    }

    /**
     * Lists the constructor properties in declaration order and leaves out the derived texts, the
     * relation and the store field.
     */
    override fun toString(): String {
        return "ReservationVehicle(internalReservationId=$internalReservationId," +
                " modelName=$modelName, imageUrl=$imageUrl, capacity=$capacity," +
                " licenceArea=$licenceArea, licenceGroupNumber=$licenceGroupNumber," +
                " licenceKana=$licenceKana, licenceSerialNumber=$licenceSerialNumber," +
                " chargeLevel=$chargeLevel, chargeUpdateDate=$chargeUpdateDate," +
                " fuelLevel=$fuelLevel, fuelUpdateDate=$fuelUpdateDate," +
                " avpStatus=$avpStatus, note=$note, categoryId=$categoryId," +
                " categoryName=$categoryName, classId=$classId, className=$className," +
                " modelId=$modelId, vehicleId=$vehicleId, lendingPeriod=$lendingPeriod," +
                " maxReservationTime=$maxReservationTime," +
                " reservablePeriod=$reservablePeriod, reservableMinutes=$reservableMinutes)"
    }
}
