/*
 * Reads and writes RequestLicencePhotoDataBack as a JSON object with two optional string members,
 * "photoData" and "fileExtension". fromJson skips unknown members and explicit nulls, so a missing
 * or null member leaves its property null and {} yields an instance with both null. toJson writes
 * both names through the writer's nullable string overload.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRequestUpdateUserInfo_RequestLicenceUpdateInfo_RequestLicencePhotoDataBackJsonAdapter :
    NamedJsonAdapter<RequestUpdateUserInfo.RequestLicenceUpdateInfo.RequestLicencePhotoDataBack>("KotshiJsonAdapter(RequestUpdateUserInfo.RequestLicenceUpdateInfo.RequestLicencePhotoDataBack)") {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "photoData",
        "fileExtension"
    )

    override fun fromJson(reader: JsonReader): RequestUpdateUserInfo.RequestLicenceUpdateInfo.RequestLicencePhotoDataBack? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        var photoData: String? = null
        var fileExtension: String? = null

        while (reader.hasNext()) {
            // selectName returns 0 for "photoData" and 1 for "fileExtension"; if a name repeats,
            // the last value read wins.
            when (reader.selectName(options)) {

                // nextString also accepts a number and returns its text, but a boolean, object or
                // array throws JsonDataException.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else photoData = reader.nextString()

                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else fileExtension = reader.nextString()

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Neither member is checked for null, so the result is built directly from what was read.
        val `result` = RequestUpdateUserInfo.RequestLicenceUpdateInfo.RequestLicencePhotoDataBack(
            photoData = photoData,
            fileExtension = fileExtension
        )

        return result
    }

    override fun toJson(
        writer: JsonWriter,
        value: RequestUpdateUserInfo.RequestLicenceUpdateInfo.RequestLicencePhotoDataBack?
    ) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        // A null string passes through JsonWriter's null handling, which omits the name too unless
        // serializeNulls is enabled.
        writer.name("photoData")
        writer.value(value.photoData)

        writer.name("fileExtension")
        writer.value(value.fileExtension)

        writer.endObject()
    }
}
