package jp.co.melneren.mobility.service.api.central.model.reservation

import datetime.OffsetDateTime2
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import typeutil.JsonName

/**
 * Properties with a JsonName annotation are read from the key given in it, so renaming a property
 * does not change the expected key.
 */
data class ResponseGetLendingLicence(
    val serviceType: ResponseServiceType,

    @JsonName(name = "lenderInfo")
    val lender: Lender,

    @JsonName(name = "lendingLicenceInfo")
    val lendingLicence: LendingLicence,

    @JsonName(name = "lendingReservationInfo")
    val lendingReservation: LendingReservation,
) {
    data class LendingReservation(
        val externalReservationId: String,

        val reservationStartDate: OffsetDateTime2,

        val reservationEndDate: OffsetDateTime2,

        val useStartDate: OffsetDateTime2,

        val departureStationName: String,

        val arrivalStationName: String,

        val licencePlace: String,

        val licenceGroupNo: String,

        val licenceKana: String,

        val licenceSerialNo: String,
    )

    /**
     * The borrower key is matched exactly as written. The additional-driver list is nullable, so a
     * missing list and an empty list stay distinct.
     */
    data class LendingLicence(

        @JsonName(name = "renteUserInfo")
        val borrower: Borrower,

        @JsonName(name = "driverUserInfo")
        val driver: Driver,
        @JsonName(name = "drabeBexInfo")
        val drabeBexInfoList: List<DrabeBexInfo>?,
    ) {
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
         * Unlike Driver and Lender, prefecture is nullable here; address3 is nullable in every
         * holder.
         */
        data class Borrower(

            @JsonName(name = "renterName")
            val name: String,

            val prefecture: String?,

            val address1: String,

            val address2: String,

            val address3: String?,
        )

        data class Driver(
            @JsonName(name = "driverName")
            val name: String,

            val prefecture: String,

            val address1: String,

            val address2: String,

            val address3: String?,

            val licenceTypeName: String,

            val licenceNumber: String,
        )
    }

    data class Lender(
        @JsonName(name = "lenderName")
        val name: String,

        val prefecture: String,

        val address1: String,

        val address2: String,

        val address3: String?,
    )
}
