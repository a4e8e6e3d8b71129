/*
 * Converts the session URL answer, a single required url string, between JSON and
 * ResponseSessionUrl. fromJson skips unknown keys and throws if url is absent or null. toJson
 * writes the one field back.
 */
package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The session URL to open; required.
 */
class KotshiResponseSessionUrlJsonAdapter : NamedJsonAdapter<ResponseSessionUrl>("KotshiJsonAdapter(ResponseSessionUrl)") {
    /**
     * Only one name is known, so every other key falls to the -1 branch and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    override fun fromJson(reader: JsonReader): ResponseSessionUrl? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is skipped, leaving url null so that the check below reports it.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else url = reader.nextString()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every missing required field is named in one error, not just the first.
        var missingProperties: StringBuilder? = null
        // An empty string passes this check; only absence or null fails.
        if (url == null) {
            missingProperties = missingProperties.appendNullableError("url")
        }
        if (missingProperties != null) {
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        return ResponseSessionUrl(
            url = url!!
        )
    }

    /**
     * A null value becomes a JSON null instead of an object.
     */
    override fun toJson(writer: JsonWriter, value: ResponseSessionUrl?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("url")
        writer.value(value.url)
        writer.endObject()
    }
}
