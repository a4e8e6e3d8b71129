/*
 * Describes a reservation list response: two counts, then lightweight reservations, each with its
 * period, status, flags and departure and arrival stations. Moshi maps the wire key
 * internalReservationId onto the Int field by its @Json name, and the Long property is recomputed
 * from it on every read.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationPeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import org.threeten.bp.OffsetDateTime
import com.squareup.moshi.Json

/**
 * The two counts are held apart from reservationList, and nothing here checks either one against
 * its size.
 */
data class ResponseGetReservationList(
    val reservationCount: Int,
    val reservationGetCount: Int,
    val reservationList: List<LightReservation>,
) {
    data class LightReservation(
        @Json(name = "internalReservationId") val internalReservationIdInt: Int,
        val externalReservationId: String,
        val reservationStartDate: OffsetDateTime,
        val reservationEndDate: OffsetDateTime,
        val useStartDate: OffsetDateTime?,
        val useEndDate: OffsetDateTime?,
        val reservationPeriod: ReservationPeriod,
        val reservationStatus: ReservationStatus,
        val extendPossibleFlag: Boolean,
        val lostFlag: Boolean,
        val departureStation: DepartureStation,
        val arrivalStation: ArrivalStation,
        val onewayFlag: Boolean,
        val isDrabeBex: Boolean?,
        val additionalDriversRequestCount: Int?,
    ) {
        // The API sends the id as an integer; callers use it widened to Long.
        val internalReservationId: Long
            get() = internalReservationIdInt.toLong()
    }

    /**
     * Same fields as ArrivalStation but a separate type, so a departure cannot be passed where an
     * arrival is expected.
     */
    data class DepartureStation(
        val stationId: String,
        val stationName: String,
    )

    data class ArrivalStation(
        val stationId: String,
        val stationName: String,
    )
}
