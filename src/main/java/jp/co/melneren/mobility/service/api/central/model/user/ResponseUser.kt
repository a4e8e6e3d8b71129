/*
 * Describes a user record parsed from JSON with Moshi. Nearly every user attribute has its own
 * small wrapper class that pairs a nullable value with two non-null flags, requiredFlag and
 * licenceUpdateFlag, so callers read a value and its flags together. Licence data is grouped under
 * LicenceInfo in the same shape, and denial texts arrive as a list.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import jp.co.melneren.mobility.service.service.enumeration.user.Gender
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus
import jp.co.melneren.mobility.service.service.json.adapter.En2LineFeedString
import org.threeten.bp.LocalDate
import com.squareup.moshi.Json

/**
 * Only userStatusName is nullable at this level: userStatus, every wrapper object and
 * corporateFlag are declared non-null.
 */
data class ResponseUser(
    val corporateFlag :Boolean,
    val userStatus :UserStatus,
    val userStatusName :String?,
    val userName       :UserName,
    val userNameKana   :UserNameKana,
    val userBirthday   :UserBirthday,
    val userMobileNumber :UserMobileNumber,
    val userGender :UserGender,
    val toyotaRentCarId :ToyotaRentCarId,
    val userMail :UserMail,
    @Json(name = "userZipcode")
    val userZipCode         :UserZipCode,
    val userPrefecture      : UserPrefecture,
    val userAddress1   : UserAddress1,
    val userAddress2   : UserAddress2,
    val userAddress3   : UserAddress3,
    val businessActivity :BusinessActivity,
    val licenceInfo :LicenceInfo,
    val denialDescriptionList :List<DenialDescription>
) {
    data class DenialDescription(
        @En2LineFeedString val denialDescription :String
    )
    data class UserZipCode(
        val zipCode :String?,
        val requiredFlag  : Boolean,
        val licenceUpdateFlag   : Boolean
    )
    data class UserPrefecture(
        val prefecture :String?,
        val requiredFlag  : Boolean,
        val licenceUpdateFlag   : Boolean
    )
    data class UserAddress1(
        val address1 :String?,
        val requiredFlag  : Boolean,
        val licenceUpdateFlag   : Boolean
    )
    data class UserAddress2(
        val address2 :String?,
        val requiredFlag  : Boolean,
        val licenceUpdateFlag   : Boolean
    )
    data class UserAddress3(
        val address3 :String?,
        val requiredFlag  : Boolean,
        val licenceUpdateFlag   : Boolean
    )
    /**
     * Unlike the other wrappers, the value here is a non-null Boolean, so it cannot be null in the
     * payload.
     */
    data class BusinessActivity(
        val businessActivityFlag :Boolean,
        val requiredFlag :Boolean,
        val licenceUpdateFlag :Boolean
    )
    data class ToyotaRentCarId(
        val toyotaRentCarUserId :String?,
        val requiredFlag  : Boolean,
        val licenceUpdateFlag   : Boolean
    )
    data class UserName(
        val lastName   :String?,
        val firstName  :String?,
        val requiredFlag  : Boolean,
        val licenceUpdateFlag   : Boolean
    )
    data class UserNameKana(
        val lastNameKana   :String?,
        val firstNameKana  :String?,
        val requiredFlag  : Boolean,
        val licenceUpdateFlag   : Boolean
    )
    data class UserMobileNumber(
        val mobileNumber    :String?,
        val requiredFlag  : Boolean,
        val licenceUpdateFlag   : Boolean
    )
    data class UserGender(
        val gender :Gender?,
        val requiredFlag  : Boolean,
        val licenceUpdateFlag   : Boolean
    )
    data class UserMail(
        val mailAddress :String?,
        val requiredFlag  : Boolean,
        val licenceUpdateFlag   : Boolean
    )
    /**
     * LocalDate comes from the ThreeTen backport and Moshi has no built-in adapter for it, so
     * parsing birthday and expirationDate needs one registered.
     */
    data class UserBirthday(
        val birthday   :LocalDate?,
        val requiredFlag  : Boolean,
        val licenceUpdateFlag   : Boolean
    )
   data class LicenceInfo (
       val licenceTypeCodeInfo :LicenceTypeCodeInfo,
       val automaticFlagInfo :AutomaticFlagInfo,
       val licenceNumberInfo :LicenceNumberInfo,
       val licenceExpirationDateInfo :LicenceExpirationDateInfo
   ) {
       data class LicenceExpirationDateInfo(
           val expirationDate :LocalDate?,
           val requiredFlag  : Boolean,
           val licenceUpdateFlag   : Boolean
       )
       data class LicenceNumberInfo(
           val licenceNumber :String?,
           val requiredFlag  : Boolean,
           val licenceUpdateFlag   : Boolean
       )
       data class LicenceTypeCodeInfo(
           @Json(name = "licenceTypeCode")
           val licenceType :Int?,
           val licenceTypeName :String?,
           val requiredFlag  : Boolean,
           val licenceUpdateFlag   : Boolean
       )
       // automaticFlag is a nullable Boolean, so it has three states: true, false or absent.
       data class AutomaticFlagInfo(
           val automaticFlag :Boolean?,
           val requiredFlag  : Boolean,
           val licenceUpdateFlag   : Boolean
       )
   }
}
