/*
 * Converts RequestUpdateUserInfo to and from a JSON object with seventeen members. Most members
 * are optional strings; a service type, a gender and a nested licence-update object are each
 * handled by an adapter Moshi supplies. fromJson collects each recognised member into a local
 * variable and skips unknown ones. It then requires only serviceType and throws JsonDataException
 * with the reader path when that member is missing. toJson writes all seventeen names in the same
 * order as the options list, passing null values on to the writer or the delegate adapters.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.user.Gender
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRequestUpdateUserInfoJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RequestUpdateUserInfo>("KotshiJsonAdapter(RequestUpdateUserInfo)") {

    /**
     * The three delegate adapters are fetched from the Moshi instance once, when this adapter is
     * built, and serve both directions; they decide how the enum values and the nested object look
     * in JSON.
     */
    private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> =
        moshi.adapter(RequestServiceType::class.javaObjectType)

    private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.javaObjectType)

    private val requestUpdateUserInfoRequestLicenceUpdateInfoAdapter: JsonAdapter<RequestUpdateUserInfo.RequestLicenceUpdateInfo> =
        moshi.adapter(RequestUpdateUserInfo.RequestLicenceUpdateInfo::class.javaObjectType)

    /**
     * Each name's position here is the index selectName returns, and the when branches below
     * depend on it: "serviceType" is 0 and "businessActivityFlag" is 16. Inserting a name anywhere
     * but the end means renumbering every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "serviceType",
        "lastName",
        "firstName",
        "lastNameKana",
        "firstNameKana",
        "birthday",
        "mobileNumber",
        "gender",
        "toyotaRentCarUserId",
        "mailAddress",
        "zipCode",
        "prefecture",
        "address1",
        "address2",
        "address3",
        "licenceUpdateInfo",
        "businessActivityFlag"
    )

    override fun fromJson(reader: JsonReader): RequestUpdateUserInfo? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        // Every member starts as null and stays null if it is absent or JSON null; if a name
        // appears twice, the last value read wins.
        var serviceType: RequestServiceType? = null
        var lastName: String? = null
        var firstName: String? = null
        var lastNameKana: String? = null
        var firstNameKana: String? = null
        var birthday: String? = null
        var mobileNumber: String? = null
        var gender: Gender? = null
        var toyotaRentCarUserId: String? = null
        var mailAddress: String? = null
        var zipCode: String? = null
        var prefecture: String? = null
        var address1: String? = null
        var address2: String? = null
        var address3: String? = null
        var licenceUpdateInfo: RequestUpdateUserInfo.RequestLicenceUpdateInfo? = null
        var businessActivityFlag: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // Unlike the string members, a JSON null here is handed to the delegate adapter
                // rather than skipped, so the delegate's result decides whether serviceType ends
                // up null.
                0 -> serviceType = requestServiceTypeAdapter.fromJson(reader)

                // For string members an explicit null is consumed with skipValue so the variable
                // stays null. nextString also accepts a number and returns its text, but it throws
                // JsonDataException for a boolean, object or array.
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else lastName = reader.nextString()

                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else firstName = reader.nextString()

                3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else lastNameKana = reader.nextString()

                4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else firstNameKana = reader.nextString()

                5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else birthday = reader.nextString()

                6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else mobileNumber = reader.nextString()

                // Gender is optional, so whatever the delegate returns, null included, is kept
                // without a check.
                7 -> gender = genderAdapter.fromJson(reader)

                8 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else toyotaRentCarUserId = reader.nextString()

                9 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else mailAddress = reader.nextString()

                10 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else zipCode = reader.nextString()

                11 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else prefecture = reader.nextString()

                12 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else address1 = reader.nextString()

                13 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else address2 = reader.nextString()

                14 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else address3 = reader.nextString()

                15 -> licenceUpdateInfo =
                    requestUpdateUserInfoRequestLicenceUpdateInfoAdapter.fromJson(reader)

                // nextBoolean accepts only true or false tokens, so a quoted "true" raises
                // JsonDataException.
                16 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else businessActivityFlag = reader.nextBoolean()

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value is discarded, including any nested object or array, so
                    // requests carrying extra members still parse.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        var errorBuilder: StringBuilder? = null
        // serviceType is the only required member. For example, {"lastName":"A"} reaches this
        // point with serviceType null and throws a message naming serviceType followed by " (at
        // path …)".
        if (serviceType == null) {
            errorBuilder = errorBuilder.appendNullableError("serviceType")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }

        // The !! on serviceType cannot fail because the null case threw above; every other
        // property is passed exactly as read, possibly null.
        val `result` = RequestUpdateUserInfo(
            serviceType = serviceType!!,
            lastName = lastName,
            firstName = firstName,
            lastNameKana = lastNameKana,
            firstNameKana = firstNameKana,
            birthday = birthday,
            mobileNumber = mobileNumber,
            gender = gender,
            toyotaRentCarUserId = toyotaRentCarUserId,
            mailAddress = mailAddress,
            zipCode = zipCode,
            prefecture = prefecture,
            address1 = address1,
            address2 = address2,
            address3 = address3,
            licenceUpdateInfo = licenceUpdateInfo,
            businessActivityFlag = businessActivityFlag
        )

        return result
    }

    /**
     * A null value becomes a JSON null; otherwise every property is written, null ones included.
     */
    override fun toJson(writer: JsonWriter, value: RequestUpdateUserInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("serviceType")
        requestServiceTypeAdapter.toJson(writer, value.serviceType)

        writer.name("lastName")
        // A null String here goes to JsonWriter's null handling, which drops the name as well
        // unless serializeNulls is enabled on the writer, so optional members may be missing from
        // the output.
        writer.value(value.lastName)

        writer.name("firstName")
        writer.value(value.firstName)

        writer.name("lastNameKana")
        writer.value(value.lastNameKana)

        writer.name("firstNameKana")
        writer.value(value.firstNameKana)

        writer.name("birthday")
        writer.value(value.birthday)

        writer.name("mobileNumber")
        writer.value(value.mobileNumber)

        writer.name("gender")
        genderAdapter.toJson(writer, value.gender)

        writer.name("toyotaRentCarUserId")
        writer.value(value.toyotaRentCarUserId)

        writer.name("mailAddress")
        writer.value(value.mailAddress)

        writer.name("zipCode")
        writer.value(value.zipCode)

        writer.name("prefecture")
        writer.value(value.prefecture)

        writer.name("address1")
        writer.value(value.address1)

        writer.name("address2")
        writer.value(value.address2)

        writer.name("address3")
        writer.value(value.address3)

        writer.name("licenceUpdateInfo")
        requestUpdateUserInfoRequestLicenceUpdateInfoAdapter.toJson(writer, value.licenceUpdateInfo)

        writer.name("businessActivityFlag")
        // The nullable Boolean overload of value handles a null flag the same way as the null
        // strings above.
        writer.value(value.businessActivityFlag)

        writer.endObject()
    }
}
