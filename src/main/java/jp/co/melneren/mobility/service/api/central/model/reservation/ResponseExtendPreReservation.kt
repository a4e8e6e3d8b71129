package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import md.OffsetDateTime2
import md.k_2
import typeutil.ApiField

data class ResponseExtendPreReservation(
    val reservationCheckInfo: ReservationCheckInfo,
) {
    data class ReservationCheckInfo(
        val serviceType: ResponseServiceType,
        @ApiField(name = "internalReservationId")
        val internalReservationIdInt: Int,
        val externalReservationId: String,
        val reservationStartDate: OffsetDateTime2,
        val reservationEndDate: OffsetDateTime2,
        val departureStation: DepartureStation,
        val arrivalStation: ArrivalStation?,
        val chargeInfo: ChargeInfo,
    ) {
        data class DepartureStation(
            val stationId: String,
            val stationName: String,
            val openingTime: k_2?,
            val closingTime: k_2?,
            val holidayComment: String?,
            val lat: Double,
            val lon: Double,
            val zipCode: String?,
            val address: String?,
        )

        /**
         * Every field is nullable, unlike DepartureStation, whose id, name and coordinates are
         * required.
         */
        data class ArrivalStation(
            val stationId: String?,
            val stationName: String?,
            val openingTime: k_2?,
            val closingTime: k_2?,
            val holidayComment: String?,
            val lat: Double?,
            val lon: Double?,
            val zipCode: String?,
            val address: String?,
        )

        /**
         * chargeList and taxInclusive may be null; basicRate and total are always present.
         */
        data class ChargeInfo(
            val basicRate: Int,
            val chargeList: List<Charge>?,
            val total: Int,
            val taxInclusive: Int?,
        ) {
            data class Charge(
                val rateName: String,
                val rateNameCount: Int,
                val rate: Int,
            )
        }

        /**
         * Widens the Int field to Long, so 2147483647 stays 2147483647; as a body property it is
         * left out of equals, hashCode, copy and componentN.
         */
        val internalReservationId: Long get() = internalReservationIdInt.toLong()
    }
}
