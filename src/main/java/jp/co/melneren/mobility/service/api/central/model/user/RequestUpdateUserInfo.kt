/*
 * Describes an update request for a user's profile: a required serviceType plus nullable personal,
 * contact, address and business-flag fields, with licence details nested inside. Every field
 * except serviceType may be null, so one request can carry any subset of values.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.user.Gender

data class RequestUpdateUserInfo(
    val serviceType: RequestServiceType,
    val lastName: String?,
    val firstName: String?,
    val lastNameKana: String?,
    val firstNameKana: String?,
    val birthday: String?,
    val mobileNumber: String?,
    val gender: Gender?,
    val toyotaRentCarUserId: String?,
    val mailAddress: String?,
    val zipCode: String?,
    val prefecture: String?,
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val licenceUpdateInfo: RequestLicenceUpdateInfo?,
    val businessActivityFlag: Boolean?
) {
    /**
     * Groups the licence fields. licenceTypeCode is a nullable Int, and each photo side is its own
     * nullable object.
     */
    data class RequestLicenceUpdateInfo(
        val licenceTypeCode: Int?,
        val automaticFlag: Boolean?,
        val licenceNumber: String?,
        val expirationDate: String?,
        val licencePhotoDataFront: RequestLicencePhotoDataFront?,
        val licencePhotoDataBack: RequestLicencePhotoDataBack?
    ) {
        /**
         * Holds the front and back photos in separate types with the same shape, photoData plus
         * fileExtension, so each side can be sent or left null on its own.
         */
        data class RequestLicencePhotoDataFront(
            val photoData: String?,
            val fileExtension: String?
        )

        data class RequestLicencePhotoDataBack(
            val photoData: String?,
            val fileExtension: String?
        )
    }
}
