/*
 * Converts RequestUpdateUserInfo.RequestLicenceUpdateInfo to and from a JSON object with six
 * optional members. These are an integer type code, an automatic flag, two strings, and front and
 * back photo objects handled by adapters obtained from Moshi. fromJson skips unknown members and
 * explicit nulls, then builds the result from whatever was found, so {} yields an instance with
 * every property null. toJson writes all six names in the order of the options list.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRequestUpdateUserInfo_RequestLicenceUpdateInfoJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RequestUpdateUserInfo.RequestLicenceUpdateInfo>("KotshiJsonAdapter(RequestUpdateUserInfo.RequestLicenceUpdateInfo)") {

    /**
     * Both photo adapters are looked up once, when this adapter is built, and are used for reading
     * and writing the nested objects.
     */
    private val requestUpdateUserInfoRequestLicenceUpdateInfoRequestLicencePhotoDataFrontAdapter: JsonAdapter<RequestUpdateUserInfo.RequestLicenceUpdateInfo.RequestLicencePhotoDataFront> =
        moshi.adapter(RequestUpdateUserInfo.RequestLicenceUpdateInfo.RequestLicencePhotoDataFront::class.javaObjectType)

    private val requestUpdateUserInfoRequestLicenceUpdateInfoRequestLicencePhotoDataBackAdapter: JsonAdapter<RequestUpdateUserInfo.RequestLicenceUpdateInfo.RequestLicencePhotoDataBack> =
        moshi.adapter(RequestUpdateUserInfo.RequestLicenceUpdateInfo.RequestLicencePhotoDataBack::class.javaObjectType)

    /**
     * Index order matters: selectName returns 0 for "licenceTypeCode" through 5 for
     * "licencePhotoDataBack", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "licenceTypeCode",
        "automaticFlag",
        "licenceNumber",
        "expirationDate",
        "licencePhotoDataFront",
        "licencePhotoDataBack"
    )

    override fun fromJson(reader: JsonReader): RequestUpdateUserInfo.RequestLicenceUpdateInfo? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        var licenceTypeCode: Int? = null
        var automaticFlag: Boolean? = null
        var licenceNumber: String? = null
        var expirationDate: String? = null
        var licencePhotoDataFront: RequestUpdateUserInfo.RequestLicenceUpdateInfo.RequestLicencePhotoDataFront? =
            null
        var licencePhotoDataBack: RequestUpdateUserInfo.RequestLicenceUpdateInfo.RequestLicencePhotoDataBack? =
            null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // nextInt takes a whole JSON number or a string holding one, so 2 and "2" both
                // give 2; 2.5, or a value outside the Int range, throws JsonDataException.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else licenceTypeCode = reader.nextInt()

                // Only true or false tokens are accepted here; any other non-null token throws
                // JsonDataException.
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else automaticFlag = reader.nextBoolean()

                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else licenceNumber = reader.nextString()

                3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else expirationDate = reader.nextString()

                // A JSON null for either photo member is passed to the delegate adapter rather
                // than skipped.
                4 -> licencePhotoDataFront =
                    requestUpdateUserInfoRequestLicenceUpdateInfoRequestLicencePhotoDataFrontAdapter.fromJson(
                        reader
                    )

                5 -> licencePhotoDataBack =
                    requestUpdateUserInfoRequestLicenceUpdateInfoRequestLicencePhotoDataBackAdapter.fromJson(
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // No member is required, so there is no error check before construction; a repeated name
        // keeps its last value.
        val `result` = RequestUpdateUserInfo.RequestLicenceUpdateInfo(
            licenceTypeCode = licenceTypeCode,
            automaticFlag = automaticFlag,
            licenceNumber = licenceNumber,
            expirationDate = expirationDate,
            licencePhotoDataFront = licencePhotoDataFront,
            licencePhotoDataBack = licencePhotoDataBack
        )

        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: RequestUpdateUserInfo.RequestLicenceUpdateInfo?
    ) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("licenceTypeCode")
        // The nullable Number overload of value is used, so a null code is written through the
        // writer's null handling, which with serializeNulls off drops the name too.
        writer.value(value.licenceTypeCode)

        writer.name("automaticFlag")
        writer.value(value.automaticFlag)

        writer.name("licenceNumber")
        writer.value(value.licenceNumber)

        writer.name("expirationDate")
        writer.value(value.expirationDate)

        // How each nested photo object, or its absence, appears in the output is decided by the
        // delegate adapter fetched from Moshi.
        writer.name("licencePhotoDataFront")
        requestUpdateUserInfoRequestLicenceUpdateInfoRequestLicencePhotoDataFrontAdapter.toJson(
            writer,
            value.licencePhotoDataFront
        )

        writer.name("licencePhotoDataBack")
        requestUpdateUserInfoRequestLicenceUpdateInfoRequestLicencePhotoDataBackAdapter.toJson(
            writer,
            value.licencePhotoDataBack
        )

        writer.endObject()
    }
}
