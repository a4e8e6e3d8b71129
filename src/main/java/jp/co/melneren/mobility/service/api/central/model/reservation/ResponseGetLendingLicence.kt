/*
 * Holds the parsed body of a lending licence response: a service type plus nested records for the
 * lender, the licence and the reservation, each an immutable data class. Values flow one way, from
 * JSON into these objects, and nothing here changes or checks them. Nullable types mark the only
 * values the model lets be null.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import org.threeten.bp.OffsetDateTime
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import com.squareup.moshi.Json

/**
 * Properties with a Json annotation are read from the key given in it, so renaming a property
 * does not change the expected key.
 */
data class ResponseGetLendingLicence(
    val serviceType: ResponseServiceType,

    @Json(name = "lenderInfo")
    val lender: Lender,

    @Json(name = "lendingLicenceInfo")
    val lendingLicence: LendingLicence,

    @Json(name = "lendingReservationInfo")
    val lendingReservation: LendingReservation,
) {
    /**
     * No property here has a Json annotation, so each property name is also its JSON key; the four
     * licence fields are kept as separate strings.
     */
    data class LendingReservation(
        val externalReservationId: String,

        val reservationStartDate: OffsetDateTime,

        val reservationEndDate: OffsetDateTime,

        val useStartDate: OffsetDateTime,

        val departureStationName: String,

        val arrivalStationName: String,

        val licencePlace: String,

        val licenceGroupNo: String,

        val licenceKana: String,

        val licenceSerialNo: String,
    )

    /**
     * drabeBexInfoList is nullable, so a response may leave out the whole list, unlike borrower
     * and driver.
     */
    data class LendingLicence(

        @Json(name = "renteUserInfo")
        val borrower: Borrower,

        @Json(name = "driverUserInfo")
        val driver: Driver,
        @Json(name = "drabeBexInfo")
        val drabeBexInfoList: List<DrabeBexInfo>?,
    ) {
        /**
         * Only address3 may be null here.
         */
        data class DrabeBexInfo(
            val drabeBexLastName: String,

            val drabeBexFirstName: String,

            val prefecture: String,

            val address1: String,

            val address2: String,

            val address3: String?,

            val licenceTypeName: String,

            val licenceNumber: String,
        )

        /**
         * Unlike Driver and Lender, prefecture here is nullable as well as address3.
         */
        data class Borrower(

            @Json(name = "renterName")
            val name: String,

            val prefecture: String?,

            val address1: String,

            val address2: String,

            val address3: String?,
        )

        /**
         * Same address shape as Borrower plus licence type and number, but prefecture is required.
         */
        data class Driver(
            @Json(name = "driverName")
            val name: String,

            val prefecture: String,

            val address1: String,

            val address2: String,

            val address3: String?,

            val licenceTypeName: String,

            val licenceNumber: String,
        )
    }

    /**
     * Only address3 may be null here.
     */
    data class Lender(
        @Json(name = "lenderName")
        val name: String,

        val prefecture: String,

        val address1: String,

        val address2: String,

        val address3: String?,
    )
}
