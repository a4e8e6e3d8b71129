/*
 * Models the response returned when a pre-reservation is created: a check-info block with the
 * service type, reservation period, stations, vehicle, optional group and card, options and
 * charges, plus an integer switchingTime. The types are plain data holders built on threeten
 * OffsetDateTime and OffsetTime values. The only behaviour is sort(), which ReservationCheckInfo
 * forwards to each ReservationOptionList so that every option list ends up ordered by ascending
 * sortKey. Nothing here calls sort() automatically, so a consumer has to call it after the object
 * is built and before relying on option order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.OffsetTime

data class ResponseCreatePreReservation(
    val reservationCheckInfo: ReservationCheckInfo,
    val switchingTime: Int
) {
    /**
     * Holds the checked reservation details. arrivalStation, preResGroupInfo and preResCreditCard
     * may be null, while departureStation, vehicleInfo and chargeInfo are non-null types and so
     * always present.
     */
    data class ReservationCheckInfo(
        val serviceType: ResponseServiceType,
        val reservationStartDate: OffsetDateTime,
        val reservationEndDate: OffsetDateTime,
        val departureStation: DepartureStation,
        val arrivalStation: ArrivalStation?,
        val vehicleInfo: VehicleInfo,
        val preResGroupInfo: PreResGroupInfo?,
        val preResCreditCard: PreResCreditCard?,
        val reservationOptionList: List<ReservationOptionList>,
        val chargeInfo: ChargeInfo,
    ) {
        /**
         * Works in place through each option entry rather than returning a sorted copy; an empty
         * reservationOptionList leaves everything untouched.
         */
        fun sort() {
            reservationOptionList.forEach { it.sort() }
        }

        /**
         * Unlike DepartureStation, every field here is nullable, including the id, the name and
         * the coordinates.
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
         * chargeList can be null as well as empty, so code that lists itemised rates must handle
         * both cases.
         */
        data class ChargeInfo(
            val basicRate: Int,
            val chargeList: List<ChargeList>?,
            val total: Int,
            val taxInclusive: Int?,
        ) {
            data class ChargeList(
                val rateName: String,
                val rateNameCount: Int,
                val rate: Int,
            )
        }

        data class DepartureStation(
            val stationId: String,
            val stationName: String,
            val openingTime: OffsetTime?,
            val closingTime: OffsetTime?,
            val holidayComment: String?,
            val lat: Double,
            val lon: Double,
            val zipCode: String?, //郵便番号
            val address: String?,
        )

        data class PreResCreditCard(
            val cardSeq: Int,
            val holderName: String,
            val cardNo: String,
            val expire: String,
            val cardName: String,
            val brand: String,
            val cardValidFlag: Boolean
        )

        /**
         * creditUnnecessaryFlag is the only non-nullable field, so it is present even when all the
         * other group fields are null.
         */
        data class PreResGroupInfo(
            val internalGroupCode: String?,
            val groupName: String?,
            val groupDetail: String?,
            val corporateFlag: Boolean?,
            val corporatePaymentFlag: Boolean?,
            val creditUnnecessaryFlag: Boolean
        )

        /**
         * Pairs vehicle options with vehicle-class options; sort() orders the two lists
         * independently, each by its own sortKey.
         */
        data class ReservationOptionList(
            val vehicleOptionIdList: List<ResponseVehicleOptionIdList>,
            val vehicleClassOptionIdList: List<ResponseVehicleClassOptionIdList>
        ) {
            // Sorts both lists in place; the lists are expected to be mutable at runtime
            fun sort() {
                (vehicleOptionIdList as MutableList<ResponseVehicleOptionIdList>).sortBy { t -> t.sortKey }
                (vehicleClassOptionIdList as MutableList<ResponseVehicleClassOptionIdList>).sortBy { t -> t.sortKey }
            }

            data class ResponseVehicleClassOptionIdList(
                val sortKey: Int,
                val optionId: String,
                val optionName: String,
                val setCount: Int
            )

            /**
             * sortKey drives the ordering: keys [3, 1, 2] become [1, 2, 3], and because sortBy is
             * stable, entries with equal keys keep their incoming order.
             */
            data class ResponseVehicleOptionIdList(
                val sortKey: Int,
                val optionId: String,
                val optionName: String,
                val candidateType: Int,
                val candidateName: String
            )
        }

        data class VehicleInfo(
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
    }
}
