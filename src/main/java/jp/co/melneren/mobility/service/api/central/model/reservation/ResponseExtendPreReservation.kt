/*
 * Moshi response models for a pre-reservation extension check. The outer object wraps one
 * ReservationCheckInfo holding the service type, reservation ids, start and end times, stations
 * and charges. Times use threetenbp offset types, and callers read the reservation id through a
 * Long getter, not the Int field.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.OffsetTime
import com.squareup.moshi.Json

data class ResponseExtendPreReservation(
    val reservationCheckInfo: ReservationCheckInfo,
) {
    data class ReservationCheckInfo(
        val serviceType: ResponseServiceType,
        @Json(name = "internalReservationId")
        val internalReservationIdInt: Int,
        val externalReservationId: String,
        val reservationStartDate: OffsetDateTime,
        val reservationEndDate: OffsetDateTime,
        val departureStation: DepartureStation,
        val arrivalStation: ArrivalStation?,
        val chargeInfo: ChargeInfo,
    ) {
        data class DepartureStation(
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
         * Unlike DepartureStation, every field here is nullable and the station itself may be
         * null, so callers must null-check the arrival location and coordinates.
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
         * The JSON key internalReservationId fills the Int field, and this getter widens it to
         * Long; a value of 42 reads as 42L.
         */
        val internalReservationId: Long get() = internalReservationIdInt.toLong()
    }
}
