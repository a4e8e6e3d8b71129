/*
 * Holds a user's profile as an ObjectBox entity that the app fills from a central API response and
 * reads back for form display. The companion's fromResponse copies each ResponseUser field into a
 * fresh User, turning null text into empty strings, and copies each field's required flag and
 * licence-update flag. The label getters join a localized caption with a "required" marker chosen
 * by those flags. The date getters split birthday and licence expiration into zero-padded text.
 * Denial descriptions arrive in a non-persisted list that validate walks, apart from the stored
 * backlink relation.
 */
package jp.co.melneren.mobility.service.storage.model.user

import app.cache.Validator
import org.threeten.bp.LocalDate
import app.entity.BaseEntity2
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToMany
import jp.co.melneren.mobility.service.api.central.model.user.ResponseUser
import jp.co.melneren.mobility.service.service.enumeration.user.Gender
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus
import jp.co.melneren.mobility.service.storage.convert.GenderConverter
import jp.co.melneren.mobility.service.storage.convert.LocalDateConverter
import jp.co.melneren.mobility.service.storage.convert.UserStatusConverter
import jp.co.melneren.toyotashare2.R
import kotlin.jvm.JvmStatic
import org.threeten.bp.temporal.ChronoField

/**
 * The suppression covers the double-underscore store field at the end. As a data class, equals,
 * hashCode and copy use only the constructor id, so two Users with the same id compare equal
 * whatever their other fields hold. The id is assignable, so ObjectBox keeps the value set here
 * instead of assigning one; every User built without an id gets 1, and putting it replaces the
 * stored record with id 1.
 */
@Suppress("PropertyName")
@Entity
data class User(
    @Id(assignable = true)
    var id: Long = 1L
) : Validator, BaseEntity2() {
    /**
     * Reverse side of the ToOne named parent in DenialDescription: the link lives on each
     * DenialDescription row, and this list is resolved from them through the relation info in
     * UserEntityInfo.
     */
    @Backlink(to = "parent")
    @JvmField var denialDescriptionList: ToMany<DenialDescription> =
        ToMany<DenialDescription>(this, UserEntityInfo.denialDescriptionRelation)

    /**
     * Persisted as an Int through UserStatusConverter, so the enum's mapping in that converter
     * must stay stable for stored rows to read back.
     */
    @Convert(converter = UserStatusConverter::class, dbType = Int::class)
    var userStatus: UserStatus = UserStatus.Register
    var userStatusName: String? = ""
    var userSurName: String = ""
    var userName: String = ""
    var userSurNameKana: String = ""
    var userNameKana: String = ""
    /**
     * Stays null when the response gives no gender, because fromResponse copies it without a
     * fallback.
     */
    @Convert(converter = GenderConverter::class, dbType = Int::class)
    var gender: Gender? = null
    var mobileNumber: String = ""
    var toyotaRentCarID: String = ""
    var userMail: String = ""
    /**
     * licenseType and atVehiclesOnly are nullable and are copied unchanged, so null means the
     * response carried no value.
     */
    var licenseType: Int? = null
    var atVehiclesOnly: Boolean? = null
    var licenseTypeName: String = ""
    var licenseNumber: String = ""
    /**
     * Stored as a String through LocalDateConverter; the Day, Month and Year getters below return
     * empty text while this is null.
     */
    @Convert(converter = LocalDateConverter::class, dbType = String::class)
    var licenceExpiration: LocalDate? = null

    @Convert(converter = LocalDateConverter::class, dbType = String::class)
    var birthday: LocalDate? = null
    var zipcode: String = ""
    var addressState: String = ""
    var address1: String = ""
    var address2: String = ""
    /**
     * Every flag below defaults to true, so a User not built by fromResponse marks every labelled
     * field as required.
     */
    var businessActivity: Boolean = true
    var userNameFlag: Boolean = true
    var userNameKanaFlag: Boolean = true
    var genderFlag: Boolean = true
    var mobileNumberFlag: Boolean = true
    var toyotaRentCarIDFlag: Boolean = true
    var userMailFlag: Boolean = true
    var licenseTypeFlag: Boolean = true
    var atVehiclesOnlyFlag: Boolean = true
    var licenseNumberFlag: Boolean = true
    var licenceExpirationFlag: Boolean = true
    var birthdayFlag: Boolean = true
    var zipcodeFlag: Boolean = true
    var addressStateFlag: Boolean = true
    var address1Flag: Boolean = true
    var address2Flag: Boolean = true
    var address3Flag: Boolean = true
    var businessActivityFlag: Boolean = true
    /**
     * Filled from each response field's licenceUpdateFlag in fromResponse.
     */
    var userNameLicenceUpdateFlag: Boolean = true
    var userNameKanaLicenceUpdateFlag: Boolean = true
    var genderLicenceUpdateFlag: Boolean = true
    var mobileNumberLicenceUpdateFlag: Boolean = true
    var toyotaRentCarIDLicenceUpdateFlag: Boolean = true
    var userMailUpdateFlag: Boolean = true
    var licenseTypeLicenceUpdateFlag: Boolean = true
    var atVehiclesOnlyLicenceUpdateFlag: Boolean = true
    var licenseNumberLicenceUpdateFlag: Boolean = true
    var licenceExpirationLicenceUpdateFlag: Boolean = true
    var birthdayLicenceUpdateFlag: Boolean = true
    var zipcodeLicenceUpdateFlag: Boolean = true
    var addressStateLicenceUpdateFlag: Boolean = true
    var address1LicenceUpdateFlag: Boolean = true
    var address2LicenceUpdateFlag: Boolean = true
    var businessActivityLicenceUpdateFlag: Boolean = true

    /**
     * Not persisted. fromResponse fills it and validate walks it; it is separate from
     * denialDescriptionList, so entries added here are not stored.
     */
    @Transient
    val denialDescriptionListTmp = mutableListOf<DenialDescription>()

    /**
     * Appends a space and the localized "required" text only when userNameFlag is true; otherwise
     * it returns the caption alone. The other label getters follow the same pattern with their own
     * flag.
     */
    fun getNameLabel(): String {
        return context.getString(R.string.name) +
            if (userNameFlag) " " + context.getString(R.string.required) else ""
    }

    fun getNameKanaLabel(): String {
        return context.getString(R.string.name_kana) +
            if (userNameKanaFlag) " " + context.getString(R.string.required) else ""
    }

    fun getMobileNumberLabel(): String {
        return context.getString(R.string.mobile_number) +
            if (mobileNumberFlag) " " + context.getString(R.string.required) else ""
    }

    fun getMailLabel(): String {
        return context.getString(R.string.contact_mail_address) +
            if (userMailFlag) " " + context.getString(R.string.required) else ""
    }

    fun getLicenseNumberLabel(): String {
        return context.getString(R.string.license_number) +
            if (licenseNumberFlag) " " + context.getString(R.string.required) else ""
    }

    fun getLicenseTypeLabel(): String {
        return context.getString(R.string.license_type) +
            if (licenseTypeFlag) " " + context.getString(R.string.required) else ""
    }

    fun getLicenceExpirationLabel(): String {
        return context.getString(R.string.license_expiration_date) +
            if (licenceExpirationFlag) " " + context.getString(R.string.required) else ""
    }

    fun getBirthdayLabel(): String {
        return context.getString(R.string.birthday) +
            if (birthdayFlag) " " + context.getString(R.string.required) else ""
    }

    fun getAddressStateLabel(): String {
        return context.getString(R.string.address_state) +
            if (addressStateFlag) " " + context.getString(R.string.required) else ""
    }

    fun getAddressStreetLabel(): String {
        return context.getString(R.string.address_street) +
            if (address1Flag) " " + context.getString(R.string.required) else ""
    }

    fun getPostalCodeLabel(): String {
        return context.getString(R.string.postal_code) +
            if (zipcodeFlag) " " + context.getString(R.string.required) else ""
    }

    fun getAddressOtherLabel(): String {
        return context.getString(R.string.address_other) +
            if (address2Flag) " " + context.getString(R.string.required) else ""
    }

    /**
     * Reads userNameFlag, the same flag as getNameLabel, so both captions gain or lose the marker
     * together; getSurNameKanaLabel likewise shares userNameKanaFlag.
     */
    fun getSurNameLabel(): String {
        return context.getString(R.string.sur_name) +
            if (userNameFlag) " " + context.getString(R.string.required) else ""
    }

    fun getSurNameKanaLabel(): String {
        return context.getString(R.string.sur_name_kana) +
            if (userNameKanaFlag) " " + context.getString(R.string.required) else ""
    }

    /**
     * Pads to two digits, so a birthday of 1990-03-07 gives "07" here and "03" from
     * getBirthdayMonth; a null birthday gives "".
     */
    fun getBirthdayDay(): String {
        return birthday?.let { String.format("%02d", it.get(ChronoField.DAY_OF_MONTH)) } ?: ""
    }

    fun getBirthdayMonth(): String {
        return birthday?.let { String.format("%02d", it.get(ChronoField.MONTH_OF_YEAR)) } ?: ""
    }

    /**
     * Pads to four digits, so 1990 stays "1990" and year 987 becomes "0987".
     */
    fun getBirthdayYear(): String {
        return birthday?.let { String.format("%04d", it.get(ChronoField.YEAR)) } ?: ""
    }

    fun getLicenceExpirationDay(): String {
        val week = licenceExpiration
        // The value is copied into a local val first so Kotlin can smart-cast it to non-null
        // inside the true branch; a null expiration falls to the empty string.
        return when (!(week == null)) {
            true -> {
                String.format("%02d", week.get(ChronoField.DAY_OF_MONTH))
            }
            else -> ""
        }
    }

    fun getLicenceExpirationMonth(): String {
        val month = licenceExpiration
        return when (!(month == null)) {
            true -> {
                String.format("%02d", month.get(ChronoField.MONTH_OF_YEAR))
            }
            else -> ""
        }
    }

    fun getLicenceExpirationYear(): String {
        val year = licenceExpiration
        return when (!(year == null)) {
            true -> {
                String.format("%04d", year.get(ChronoField.YEAR))
            }
            else -> ""
        }
    }

    /**
     * Calls validate on each temporary DenialDescription in list order; with an empty list it does
     * nothing.
     */
    override fun validate() {
        denialDescriptionListTmp.forEach { data ->
            data.validate()
        }
    }


    companion object {
        /**
         * Builds a new User with the default id 1 and copies every field from the response; call
         * it before validate so the temporary denial list has entries to check.
         */
        @JvmStatic
        fun fromResponse(responseUser: ResponseUser): User {
            return User().also { user ->
                user.userStatus = responseUser.userStatus
                user.userStatusName = responseUser.userStatusName
                // Null text from the response becomes "", which matches the non-null String
                // fields; nullable fields such as gender, dates and licenseType are copied as they
                // are.
                user.userSurName = responseUser.userName.lastName ?: ""
                user.userName = responseUser.userName.firstName ?: ""
                user.userSurNameKana = responseUser.userNameKana.lastNameKana ?: ""
                user.userNameKana = responseUser.userNameKana.firstNameKana ?: ""
                user.gender = responseUser.userGender.gender
                user.mobileNumber = responseUser.userMobileNumber.mobileNumber ?: ""
                user.toyotaRentCarID = responseUser.toyotaRentCarId.toyotaRentCarUserId ?: ""
                user.userMail = responseUser.userMail.mailAddress ?: ""
                user.licenseType = responseUser.licenceInfo.licenceTypeCodeInfo.licenceType
                user.licenseTypeName = responseUser.licenceInfo.licenceTypeCodeInfo.licenceTypeName ?: ""
                user.licenseNumber = responseUser.licenceInfo.licenceNumberInfo.licenceNumber ?: ""
                user.licenceExpiration = responseUser.licenceInfo.licenceExpirationDateInfo.expirationDate
                user.atVehiclesOnly = responseUser.licenceInfo.automaticFlagInfo.automaticFlag
                user.birthday = responseUser.userBirthday.birthday
                user.zipcode = responseUser.userZipCode.zipCode ?: ""
                user.addressState = responseUser.userPrefecture.prefecture ?: ""
                user.address1 = responseUser.userAddress1.address1 ?: ""
                // Joins address2 and address3 with no separator, so "1-2" and "Bldg 3" become
                // "1-2Bldg 3", and either part that is null adds nothing.
                user.address2 =
                    (responseUser.userAddress2.address2 ?: "") + (responseUser.userAddress3.address3 ?: "")
                user.businessActivity = responseUser.businessActivity.businessActivityFlag
                user.userNameFlag = responseUser.userName.requiredFlag
                user.userNameKanaFlag = responseUser.userNameKana.requiredFlag
                user.genderFlag = responseUser.userGender.requiredFlag
                user.mobileNumberFlag = responseUser.userMobileNumber.requiredFlag
                user.toyotaRentCarIDFlag = responseUser.toyotaRentCarId.requiredFlag
                user.userMailFlag = responseUser.userMail.requiredFlag
                user.licenseTypeFlag = responseUser.licenceInfo.licenceTypeCodeInfo.requiredFlag
                user.atVehiclesOnlyFlag = responseUser.licenceInfo.automaticFlagInfo.requiredFlag
                user.licenseNumberFlag = responseUser.licenceInfo.licenceNumberInfo.requiredFlag
                user.licenceExpirationFlag =
                    responseUser.licenceInfo.licenceExpirationDateInfo.requiredFlag
                user.birthdayFlag = responseUser.userBirthday.requiredFlag
                user.zipcodeFlag = responseUser.userZipCode.requiredFlag
                user.addressStateFlag = responseUser.userPrefecture.requiredFlag
                user.address1Flag = responseUser.userAddress1.requiredFlag
                user.address2Flag = responseUser.userAddress2.requiredFlag
                user.businessActivityFlag = responseUser.businessActivity.licenceUpdateFlag
                user.userNameLicenceUpdateFlag = responseUser.userName.licenceUpdateFlag
                user.userNameKanaLicenceUpdateFlag = responseUser.userNameKana.licenceUpdateFlag
                user.genderLicenceUpdateFlag = responseUser.toyotaRentCarId.licenceUpdateFlag
                user.mobileNumberLicenceUpdateFlag = responseUser.userMobileNumber.licenceUpdateFlag
                user.toyotaRentCarIDLicenceUpdateFlag = responseUser.toyotaRentCarId.licenceUpdateFlag
                user.userMailUpdateFlag = responseUser.userMail.licenceUpdateFlag
                user.licenseTypeLicenceUpdateFlag =
                    responseUser.licenceInfo.licenceTypeCodeInfo.licenceUpdateFlag
                user.atVehiclesOnlyLicenceUpdateFlag =
                    responseUser.licenceInfo.automaticFlagInfo.licenceUpdateFlag
                user.licenseNumberLicenceUpdateFlag =
                    responseUser.licenceInfo.licenceNumberInfo.licenceUpdateFlag
                user.licenceExpirationLicenceUpdateFlag =
                    responseUser.licenceInfo.licenceExpirationDateInfo.licenceUpdateFlag
                user.birthdayLicenceUpdateFlag = responseUser.userBirthday.licenceUpdateFlag
                user.zipcodeLicenceUpdateFlag = responseUser.userZipCode.licenceUpdateFlag
                user.addressStateLicenceUpdateFlag = responseUser.userPrefecture.licenceUpdateFlag
                user.address1LicenceUpdateFlag = responseUser.userAddress1.licenceUpdateFlag
                user.address2LicenceUpdateFlag = responseUser.userAddress2.licenceUpdateFlag
                user.businessActivityLicenceUpdateFlag =
                    responseUser.businessActivity.licenceUpdateFlag
                // Each response description is converted and appended to the transient list only;
                // the persisted ToMany is not touched here.
                responseUser.denialDescriptionList.forEach { description ->
                    user.denialDescriptionListTmp.add(DenialDescription.fromResponse(description))
                }
            }
        }
    }

    /**
     * ObjectBox sets this when the entity is put or read, and the ToMany above needs it to load
     * and save its entries; it is marked transient so it is never stored as a column.
     */
    @Transient
    @JvmField
    internal var `__boxStore`: BoxStore? = null
}
