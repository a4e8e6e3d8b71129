/*
 * Holds one reservation's details as returned by the central API, parsed with Moshi into a tree of
 * immutable data classes for stations, vehicle, group, card, options, charges, option conditions
 * and additional drivers. Date and time fields use the ThreeTen backport types. The only behaviour
 * is sort(), which a caller can run after parsing to reorder each reservation option's two lists
 * in place by sortKey, and internalReservationId, which exposes the parsed integer id as a Long.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReceiptStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationPeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.OffsetTime
import com.squareup.moshi.Json

/**
 * Where Json gives a name, that name is the API field and the property name differs from it.
 */
data class ResponseGetReservation(
    val serviceType: ResponseServiceType,
    @Json(name = "internalReservationId") val internalReservationIdInt: Int,
    val externalReservationId: String,
    val isDrabeBex: Boolean?,
    val reservationPeriod: ReservationPeriod,
    val reservationStatus: ReservationStatus,
    val lastName: String,
    val firstName: String,
    val reservationStartDate: OffsetDateTime,
    val reservationEndDate: OffsetDateTime,
    val useStartDate: OffsetDateTime?,
    val useEndDate: OffsetDateTime?,
    val maxUsefulDate: String?,
    val onewayFlag: Boolean,
    val switchingTime: Int,
    val checkChargingFlag: Boolean,
    val departureStation: Station,
    val arrivalStation: Station,
    val vehicleInfo: Vehicle,
    val groupInfo: Group?,
    val creditCard: CreditCard?,
    val reservationOptionList: List<ReservationOption>,
    val chargeInfo: Charge?,
    @Json(name = "extendPossibleFlag") val enableExtend: Boolean,
    @Json(name = "lostFlag") val isLostItem: Boolean,
    val appLostReservation: Boolean?,
    val receiptStatus: ReceiptStatus?,
    val vehicleClassOptionConditionList: List<VehicleClassOptionCondition>?,
    val registrationCode: String?,
    val additionalDriversList: List<DrabeBex>?
) {
    /**
     * Widens the parsed Int without loss, so 123 becomes 123L, giving callers that key
     * reservations by Long the same value.
     */
    val internalReservationId: Long
        get() = internalReservationIdInt.toLong()

    /**
     * Only the lists inside reservationOptionList are reordered; vehicleClassOptionConditionList
     * and additionalDriversList keep their parsed order, and an empty option list makes this a
     * no-op.
     */
    fun sort() {
        reservationOptionList.forEach {
            // Because data class equality compares list contents in order, two otherwise equal
            // responses can compare unequal until both have been sorted.
            it.sort()
        }
    }

    /**
     * Opening and closing times are nullable, so callers must handle a station with no stated
     * hours; lat and lon are plain Doubles with no range check here.
     */
    data class Station(
        val stationId: String,
        val stationName: String,
        val openingTime: OffsetTime?,
        val closingTime: OffsetTime?,
        val holidayComment: String?,
        val companyCode: String,
        val companyName: String,
        val shopCode: String,
        val shopName: String,
        val lat: Double,
        val lon: Double,
        val zipCode: String?,
        val address: String?
    )

    /**
     * Size, displacement and fuel economy arrive as strings and are kept unparsed; the charge and
     * fuel levels and their update dates are all nullable.
     */
    data class Vehicle(
        val vehicleCategoryId: String,
        val vehicleCategoryName: String,
        val vehicleClassId: String,
        val vehicleClassName: String,
        val vehicleModelId: String,
        val vehicleModelName: String,
        val vehicleImageUrl: String,
        val displacement: String,
        val fuelEconomy: String,
        val size: String,
        val capacity: Int,
        val vehicleId: String?,
        // 貸出可能時間
        val lendingPeriod: Int,
        val maxReservationTime: Int?,
        // 予約可能時間
        val reservablePeriod: Int,
        val reservableMinutes: Int?,
        val licencePlace: String?,
        val licenceGroupNo: String?,
        val licenceKana: String?,
        val licenceSerialNo: String?,
        // 残量系
        val chargeLevel: Int?,
        val chargeUpdateDate: String?,
        val fuelLevel: Int?,
        val fuelUpdateDate: String?,
        val avpStatus: Int?,
        val notes: String?
    )

    // グループ情報
    data class Group(
        val internalGroupCode: String,
        val groupName: String,
        val groupDetail: String,
        val corporateName: String?,
        @Json(name = "corporateFlag") val isCorporation: Boolean,
        val corporatePaymentFlag: Boolean?
    )

    /**
     * The card number and expiry are kept as the strings the API sends, with no parsing or format
     * check here.
     */
    data class CreditCard(
        val cardSeq: Int,
        val holderName: String,
        val cardNo: String,
        val expire: String,
        val cardName: String,
        val brand: String,
        @Json(name = "cardValidFlag") val isValid: Boolean
    )

    /**
     * Each instance pairs the vehicle-level and class-level options; the parent sort() reaches
     * both lists only through this class.
     */
    data class ReservationOption(
        @Json(name = "vehicleOptionIdList") val vehicleOptionList: List<VehicleOption>,
        @Json(name = "vehicleClassOptionIdList") val vehicleClassOptionList: List<VehicleClassOption>
    ) {
        // Sorts both option lists in place by their sort key
        fun sort() {
            (vehicleOptionList as MutableList<VehicleOption>).sortBy {
                // sortBy is ascending and stable, so keys [3, 1, 3] become [1, 3, 3] with the two
                // entries keyed 3 keeping their parsed order.
                it.sortKey
            }
            (vehicleClassOptionList as MutableList<VehicleClassOption>).sortBy {
                it.sortKey
            }
        }

        // Carries a candidate type and name for the chosen choice, where the class-level option
        // below carries a setCount instead.
        data class VehicleOption(
            val sortKey: Int,
            val optionId: String,
            val optionName: String,
            val candidateType: Int,
            val candidateName: String
        )

        data class VehicleClassOption(
            val sortKey: Int,
            val optionId: String,
            val optionName: String,
            val setCount: Int
        )
    }

    /**
     * All amounts are Ints; taxInclusive may be absent, while total and basicRate are always
     * present.
     */
    data class Charge(
        @Json(name = "basicRate") val basicCharge: Int,
        @Json(name = "chargeStatus") val chargeStatusText: String,
        @Json(name = "total") val totalCharge: Int,
        @Json(name = "taxInclusive") val taxInclusive: Int?,
        @Json(name = "chargeList") val chargeOptionList: List<ChargeOption>
    ) {
        /**
         * One line of the charge breakdown: its name, how many times it applies and its amount.
         */
        data class ChargeOption(
            @Json(name = "rateName") val chargeName: String,
            @Json(name = "rateNameCount") val count: Int,
            @Json(name = "rate") val charge: Int
        )
    }

    /**
     * limitCount is nullable but limitTime is not, so a missing count limit reaches callers as
     * null rather than a default.
     */
    data class VehicleClassOptionCondition(
        val sortKey: Int,
        val optionId: String,
        val optionName: String,
        val limitCount: Int?,
        val unitRate: Int,
        val unitTime: Int,
        val forceSettingFlag: Boolean,
        val limitTime: Int
    )

    /**
     * An entry of additionalDriversList with its own sortKey, member id, name, approval status
     * code and request time.
     */
    data class DrabeBex(
        val sortKey: Int,
        val internalMemberId: Int,
        val lastName: String,
        val firstName: String,
        val approveStatus: Int,
        val requestDateTime: OffsetDateTime
    )
}
