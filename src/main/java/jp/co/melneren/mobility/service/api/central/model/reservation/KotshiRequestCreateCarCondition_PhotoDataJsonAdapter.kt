/*
 * Converts PhotoData, a pair of strings named photoData and fileExtension, to and from a JSON
 * object. fromJson keeps the last non-null string seen for each key, then reports any that are
 * still null in a single JsonDataException. toJson writes both strings in the same order as
 * options.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRequestCreateCarCondition_PhotoDataJsonAdapter() :
        NamedJsonAdapter<RequestCreateCarCondition.PhotoData>("KotshiJsonAdapter(RequestCreateCarCondition.PhotoData)") { 
    private val options: JsonReader.Options = JsonReader.Options.of("photoData",
        "fileExtension")

    public override fun fromJson(reader: JsonReader): RequestCreateCarCondition.PhotoData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RequestCreateCarCondition.PhotoData>()
        }

        reader.beginObject()

        // Reference types can use null as the not-yet-read marker, so unlike the integer adapters,
        // no separate presence flags are kept.
        var photoData: String? = null
        var fileExtension: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value is skipped rather than stored, so
                    // {"photoData":"a","photoData":null} still ends with photoData holding "a".
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        // nextString also accepts a number token and returns its text, so a
                        // numeric photoData is read as a string.
                        photoData = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        fileExtension = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Collect every missing field before failing
        var errorBuilder: StringBuilder? = null
        if (photoData == null) {
            errorBuilder = errorBuilder.appendNullableError("photoData")
        }
        // For example, {"photoData":"a"} passes the first check and fails this one, so the message
        // names only fileExtension.
        if (fileExtension == null) {
            errorBuilder = errorBuilder.appendNullableError("fileExtension")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }

        // The casts cannot fail, because every null case threw above.
        val _result = RequestCreateCarCondition.PhotoData(
            photoData = photoData as String,
            fileExtension = fileExtension as String
        )
        return _result
    }

    public override fun toJson(writer: JsonWriter,
        value_: RequestCreateCarCondition.PhotoData?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("photoData")
        writer.value(value_.photoData)
        writer.name("fileExtension")
        writer.value(value_.fileExtension)
        writer.endObject()
    }
}
