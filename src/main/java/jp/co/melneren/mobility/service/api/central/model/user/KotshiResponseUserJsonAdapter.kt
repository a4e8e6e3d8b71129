/*
 * Converts between JSON objects and ResponseUser values for Moshi, reading and writing eighteen
 * named properties. Nested values go through delegate adapters that are fetched from the Moshi
 * instance once, at construction. corporateFlag and userStatusName are instead read and written
 * directly with the reader and writer. fromJson gathers every recognised property into a nullable
 * local and skips unknown names. It then checks the seventeen required ones together and throws
 * one JsonDataException naming all that are absent, before building the object. toJson writes the
 * same eighteen keys in the same order as the read table, including the JSON spelling userZipcode.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import java.io.IOException
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiResponseUserJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseUser>("KotshiJsonAdapter(ResponseUser)") {
    /**
     * Each delegate adapter is looked up from Moshi once here and shared by fromJson and toJson
     * for its property, so no lookup happens per call.
     */
    private val userStatusAdapter: JsonAdapter<UserStatus> = moshi.adapter(UserStatus::class.java)

    private val responseUserUserNameAdapter: JsonAdapter<ResponseUser.UserName> = moshi.adapter(ResponseUser.UserName::class.java)

    private val responseUserUserNameKanaAdapter: JsonAdapter<ResponseUser.UserNameKana> = moshi.adapter(ResponseUser.UserNameKana::class.java)

    private val responseUserUserBirthdayAdapter: JsonAdapter<ResponseUser.UserBirthday> = moshi.adapter(ResponseUser.UserBirthday::class.java)

    private val responseUserUserMobileNumberAdapter: JsonAdapter<ResponseUser.UserMobileNumber> = moshi.adapter(ResponseUser.UserMobileNumber::class.java)

    private val responseUserUserGenderAdapter: JsonAdapter<ResponseUser.UserGender> = moshi.adapter(ResponseUser.UserGender::class.java)

    private val responseUserToyotaRentCarIdAdapter: JsonAdapter<ResponseUser.ToyotaRentCarId> = moshi.adapter(ResponseUser.ToyotaRentCarId::class.java)

    private val responseUserUserMailAdapter: JsonAdapter<ResponseUser.UserMail> = moshi.adapter(ResponseUser.UserMail::class.java)

    private val responseUserUserZipCodeAdapter: JsonAdapter<ResponseUser.UserZipCode> = moshi.adapter(ResponseUser.UserZipCode::class.java)

    private val responseUserUserPrefectureAdapter: JsonAdapter<ResponseUser.UserPrefecture> = moshi.adapter(ResponseUser.UserPrefecture::class.java)

    private val responseUserUserAddress1Adapter: JsonAdapter<ResponseUser.UserAddress1> = moshi.adapter(ResponseUser.UserAddress1::class.java)

    private val responseUserUserAddress2Adapter: JsonAdapter<ResponseUser.UserAddress2> = moshi.adapter(ResponseUser.UserAddress2::class.java)

    private val responseUserUserAddress3Adapter: JsonAdapter<ResponseUser.UserAddress3> = moshi.adapter(ResponseUser.UserAddress3::class.java)

    private val responseUserBusinessActivityAdapter: JsonAdapter<ResponseUser.BusinessActivity> = moshi.adapter(ResponseUser.BusinessActivity::class.java)

    private val responseUserLicenceInfoAdapter: JsonAdapter<ResponseUser.LicenceInfo> = moshi.adapter(ResponseUser.LicenceInfo::class.java)

    /**
     * The adapter is requested for the parameterized type List<DenialDescription>, so Moshi
     * supplies a list adapter whose elements go through its adapter for DenialDescription.
     */
    private val responseUserDenialDescriptionListAdapter: JsonAdapter<List<ResponseUser.DenialDescription>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseUser.DenialDescription::class.java))

    /**
     * selectName returns the position of a matched name in this table, and each branch in fromJson
     * is keyed by that position, so reordering or inserting names here shifts every branch. Index
     * 10 is the key userZipcode, with a lower-case c.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("corporateFlag", "userStatus", "userStatusName", "userName", "userNameKana", "userBirthday", "userMobileNumber", "userGender", "toyotaRentCarId", "userMail", "userZipcode", "userPrefecture", "userAddress1", "userAddress2", "userAddress3", "businessActivity", "licenceInfo", "denialDescriptionList")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseUser? {
        // A JSON null in place of the whole object is consumed and returned as null instead of
        // raising an error.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        // errorBuilder stays null until the first missing required property is found, and every
        // local starts null so that absence can be detected after the loop.
        var errorBuilder: StringBuilder? = null
        var corporateFlag: Boolean? = null
        var userStatus: UserStatus? = null
        var userStatusName: String? = null
        var userName: ResponseUser.UserName? = null
        var userNameKana: ResponseUser.UserNameKana? = null
        var userBirthday: ResponseUser.UserBirthday? = null
        var userMobileNumber: ResponseUser.UserMobileNumber? = null
        var userGender: ResponseUser.UserGender? = null
        var toyotaRentCarId: ResponseUser.ToyotaRentCarId? = null
        var userMail: ResponseUser.UserMail? = null
        var userZipCode: ResponseUser.UserZipCode? = null
        var userPrefecture: ResponseUser.UserPrefecture? = null
        var userAddress1: ResponseUser.UserAddress1? = null
        var userAddress2: ResponseUser.UserAddress2? = null
        var userAddress3: ResponseUser.UserAddress3? = null
        var businessActivity: ResponseUser.BusinessActivity? = null
        var licenceInfo: ResponseUser.LicenceInfo? = null
        var denialDescriptionList: List<ResponseUser.DenialDescription>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys take the -1 branch. For a repeated key the later value overwrites the
            // earlier one, except in the null-guarded branches: there a later null is skipped and
            // the earlier value kept, so {corporateFlag: true, corporateFlag: null} leaves
            // corporateFlag true.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is skipped rather than handed to nextBoolean, which would
                    // throw on it. corporateFlag then stays null and is reported as missing below,
                    // so a null value and an absent key give the same error.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        corporateFlag = reader.nextBoolean()
                    }
                }
                1 -> {
                    // A null result from the delegate is stored as is, and the checks after the
                    // loop then report it as missing; the same holds for every delegate branch
                    // below.
                    userStatus = userStatusAdapter.fromJson(reader)
                }
                2 -> {
                    // userStatusName is optional: a null is skipped, and no check after the loop
                    // requires it, so it can reach the constructor as null.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        userStatusName = reader.nextString()
                    }
                }
                3 -> {
                    userName = responseUserUserNameAdapter.fromJson(reader)
                }
                4 -> {
                    userNameKana = responseUserUserNameKanaAdapter.fromJson(reader)
                }
                5 -> {
                    userBirthday = responseUserUserBirthdayAdapter.fromJson(reader)
                }
                6 -> {
                    userMobileNumber = responseUserUserMobileNumberAdapter.fromJson(reader)
                }
                7 -> {
                    userGender = responseUserUserGenderAdapter.fromJson(reader)
                }
                8 -> {
                    toyotaRentCarId = responseUserToyotaRentCarIdAdapter.fromJson(reader)
                }
                9 -> {
                    userMail = responseUserUserMailAdapter.fromJson(reader)
                }
                10 -> {
                    userZipCode = responseUserUserZipCodeAdapter.fromJson(reader)
                }
                11 -> {
                    userPrefecture = responseUserUserPrefectureAdapter.fromJson(reader)
                }
                12 -> {
                    userAddress1 = responseUserUserAddress1Adapter.fromJson(reader)
                }
                13 -> {
                    userAddress2 = responseUserUserAddress2Adapter.fromJson(reader)
                }
                14 -> {
                    userAddress3 = responseUserUserAddress3Adapter.fromJson(reader)
                }
                15 -> {
                    businessActivity = responseUserBusinessActivityAdapter.fromJson(reader)
                }
                16 -> {
                    licenceInfo = responseUserLicenceInfoAdapter.fromJson(reader)
                }
                17 -> {
                    denialDescriptionList = responseUserDenialDescriptionListAdapter.fromJson(reader)
                }
                -1 -> {
                    // Both the name and its value are discarded so that the reader is left
                    // positioned on the next name of this object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // All seventeen required properties are checked before anything is thrown, so one
        // exception lists every missing one. For example, a body lacking userMail and userZipcode
        // yields a message with two entries, followed by the path.
        if (corporateFlag == null) {
            errorBuilder = errorBuilder.appendNullableError("corporateFlag")
        }
        if (userStatus == null) {
            errorBuilder = errorBuilder.appendNullableError("userStatus")
        }
        if (userName == null) {
            errorBuilder = errorBuilder.appendNullableError("userName")
        }
        if (userNameKana == null) {
            errorBuilder = errorBuilder.appendNullableError("userNameKana")
        }
        if (userBirthday == null) {
            errorBuilder = errorBuilder.appendNullableError("userBirthday")
        }
        if (userMobileNumber == null) {
            errorBuilder = errorBuilder.appendNullableError("userMobileNumber")
        }
        if (userGender == null) {
            errorBuilder = errorBuilder.appendNullableError("userGender")
        }
        if (toyotaRentCarId == null) {
            errorBuilder = errorBuilder.appendNullableError("toyotaRentCarId")
        }
        if (userMail == null) {
            errorBuilder = errorBuilder.appendNullableError("userMail")
        }
        if (userZipCode == null) {
            // the JSON name differs from the property name
            errorBuilder = errorBuilder.appendNullableError("userZipCode", "userZipcode")
        }
        if (userPrefecture == null) {
            errorBuilder = errorBuilder.appendNullableError("userPrefecture")
        }
        if (userAddress1 == null) {
            errorBuilder = errorBuilder.appendNullableError("userAddress1")
        }
        if (userAddress2 == null) {
            errorBuilder = errorBuilder.appendNullableError("userAddress2")
        }
        if (userAddress3 == null) {
            errorBuilder = errorBuilder.appendNullableError("userAddress3")
        }
        if (businessActivity == null) {
            errorBuilder = errorBuilder.appendNullableError("businessActivity")
        }
        if (licenceInfo == null) {
            errorBuilder = errorBuilder.appendNullableError("licenceInfo")
        }
        if (denialDescriptionList == null) {
            errorBuilder = errorBuilder.appendNullableError("denialDescriptionList")
        }
        if (errorBuilder != null) {
            // The path is read after endObject, so it reflects the reader's position once this
            // object is closed rather than any single property.
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
        }
        // Every !! here follows a null check above that would already have thrown. userStatusName
        // alone is passed without such a check.
        return ResponseUser(corporateFlag!!, userStatus!!, userStatusName, userName!!, userNameKana!!, userBirthday!!, userMobileNumber!!, userGender!!, toyotaRentCarId!!, userMail!!, userZipCode!!, userPrefecture!!, userAddress1!!, userAddress2!!, userAddress3!!, businessActivity!!, licenceInfo!!, denialDescriptionList!!)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseUser?) {
        // A null ResponseUser is written as JSON null, which fromJson reads back as null.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("corporateFlag")
        writer.value(value.corporateFlag)
        writer.name("userStatus")
        userStatusAdapter.toJson(writer, value.userStatus)
        writer.name("userStatusName")
        // userStatusName may be null; it is passed to writer.value, which emits it through the
        // writer's own null handling.
        writer.value(value.userStatusName)
        writer.name("userName")
        responseUserUserNameAdapter.toJson(writer, value.userName)
        writer.name("userNameKana")
        responseUserUserNameKanaAdapter.toJson(writer, value.userNameKana)
        writer.name("userBirthday")
        responseUserUserBirthdayAdapter.toJson(writer, value.userBirthday)
        writer.name("userMobileNumber")
        responseUserUserMobileNumberAdapter.toJson(writer, value.userMobileNumber)
        writer.name("userGender")
        responseUserUserGenderAdapter.toJson(writer, value.userGender)
        writer.name("toyotaRentCarId")
        responseUserToyotaRentCarIdAdapter.toJson(writer, value.toyotaRentCarId)
        writer.name("userMail")
        responseUserUserMailAdapter.toJson(writer, value.userMail)
        // The key is written as userZipcode to match the read table, so output from toJson parses
        // back through fromJson. Writing the property spelling instead would be skipped as unknown
        // on reading and then reported as missing.
        writer.name("userZipcode")
        responseUserUserZipCodeAdapter.toJson(writer, value.userZipCode)
        writer.name("userPrefecture")
        responseUserUserPrefectureAdapter.toJson(writer, value.userPrefecture)
        writer.name("userAddress1")
        responseUserUserAddress1Adapter.toJson(writer, value.userAddress1)
        writer.name("userAddress2")
        responseUserUserAddress2Adapter.toJson(writer, value.userAddress2)
        writer.name("userAddress3")
        responseUserUserAddress3Adapter.toJson(writer, value.userAddress3)
        writer.name("businessActivity")
        responseUserBusinessActivityAdapter.toJson(writer, value.businessActivity)
        writer.name("licenceInfo")
        responseUserLicenceInfoAdapter.toJson(writer, value.licenceInfo)
        writer.name("denialDescriptionList")
        responseUserDenialDescriptionListAdapter.toJson(writer, value.denialDescriptionList)
        writer.endObject()
        
    }
}
