/*
 * Holds the response from updating a pre-reservation as nested data classes that Moshi fills from
 * JSON, with @Json renaming wire fields to shorter names. The wrapper carries one ReservationInfo,
 * which groups station, vehicle, group, card, option and charge details. Nothing is ordered on
 * arrival: a caller that needs the options in key order calls ReservationInfo.sort, which passes
 * the work to each ResOption.sort to reorder its two lists in place.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.OffsetTime
import com.squareup.moshi.Json

/**
 * Wraps the single reservationCheckInfo object the response carries.
 */
data class ResponseUpdatePreReservation(
    val reservationCheckInfo: ReservationInfo,
) {
    /**
     * Json maps the wire names to these shorter property names. Nullable properties are ones
     * the response may leave out or send as null.
     */
    data class ReservationInfo(
        val serviceType: ResponseServiceType,
        @Json(name = "internalReservationId") val internalResId: Int,
        val externalReservationId: String,
        val reservationStartDate: OffsetDateTime,
        val reservationEndDate: OffsetDateTime,
        val departureStation: DepatureStation,
        val arrivalStation: ArrivalStation?,
        val vehicleInfo: Vehicle,
        @Json(name = "preResGroupInfo")
        val groupInfo: Group?,
        @Json(name = "preResCreditCard")
        val card: Card?,
        @Json(name = "extendPossibleFlag")
        val isExtendable: Boolean?,
        @Json(name = "reservationOptionList") val options: List<ResOption>,
        @Json(name = "chargeInfo") val charge: Charge,
    ) {
        /**
         * Widens the parsed Int id to Long for callers that use Long ids, so 42 becomes 42L; every
         * Int fits in a Long, so no value is lost.
         */
        val internalReservationId: Long get() = internalResId.toLong()
        /**
         * Reorders the lists inside every ResOption in place, so later reads of options see sorted
         * lists; with an empty options list it does nothing.
         */
        fun sort() {
            options.forEach { o ->
                o.sort()
            }
        }

        /**
         * The departure station must carry an id, a name and coordinates, while its hours, holiday
         * note and postal details may be null.
         */
        data class DepatureStation(
            val stationId: String,
            val stationName: String,
            val openingTime: OffsetTime?,
            val closingTime: OffsetTime?,
            val holidayComment: String?,
            val lat: Double,
            val lon: Double,
            val zipCode: String?,
            val address: String?,
        )

        /**
         * Every field here is nullable, and ReservationInfo may leave out the arrival station
         * entirely.
         */
        data class ArrivalStation(
            val stationId: String?,
            val stationName: String?,
            val openingTime: OffsetTime?,
            val closingTime: OffsetTime?,
            val holidayComment: String?,
            val lat: Double?,
            val lon: Double?,
            val zipCode: String?,
            val address: String?,
        )

        /**
         * Model and class details are required; the vehicle id and licence plate parts may be
         * null.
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
            val licencePlace: String?,
            val licenceGroupNo: String?,
            val licenceKana: String?,
            val licenceSerialNo: String?,
            val notes: String?,
        )

        /**
         * creditUnnecessaryFlag is the only non-null field here, so the group object must always
         * send it when present.
         */
        data class Group(
            val internalGroupCode: String?,
            val groupName: String?,
            val groupDetail: String?,
            @Json(name = "corporateFlag")
            val isCorporate: Boolean?,
            val corporatePaymentFlag: Boolean?,
            val creditUnnecessaryFlag: Boolean,
        )

        data class Card(
            val cardSeq: Int,
            val holderName: String,
            val cardNo: String,
            val expire: String,
            val cardName: String,
            val brand: String,
            @Json(name = "cardValidFlag")
            val isValid: Boolean,
        )

        /**
         * Each entry pairs a list of vehicle options with a list of vehicle class options, each
         * sorted separately by sortKey.
         */
        data class ResOption(
            val vehicleOptionIdList: List<VehicleOption>,
            val vehicleClassOptionIdList: List<VehicleClassOption>,
        ) {
            // The lists are sorted in place, so they are treated as mutable.
            fun sort() {
                (vehicleOptionIdList as MutableList<VehicleOption>).sortBy { it.sortKey }
                (vehicleClassOptionIdList as MutableList<VehicleClassOption>).sortBy { it.sortKey }
            }

            // sortKey sets the order after sort: keys 3, 1, 2 become 1, 2, 3, and entries with
            // equal keys keep their order because sortBy is stable.
            data class VehicleOption(
                val sortKey: Int,
                val optionId: String,
                val optionName: String,
                val candidateType: Int,
                val candidateName: String,
            )

            // sortKey orders these the same way; count is read from the setCount field.
            data class VehicleClassOption(
                val sortKey: Int,
                val optionId: String,
                val optionName: String,
                @Json(name = "setCount")
                val count: Int,
            )
        }

        /**
         * basicRate, total and taxInclusive are taken as sent, with no sum worked out here, and
         * chargeList may be null.
         */
        data class Charge(
            val basicRate: Int,
            val chargeList: List<ChargeOption>?,
            val total: Int,
            val taxInclusive: Int?,
        ) {
            /**
             * One named rate line, with count read from rateNameCount.
             */
            data class ChargeOption(
                val rateName: String,
                @Json(name = "rateNameCount")
                val count: Int,
                val rate: Int,
            )
        }
    }
}
