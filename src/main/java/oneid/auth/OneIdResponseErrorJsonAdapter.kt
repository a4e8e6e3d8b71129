/*
 * Parses and writes the sign-in server's error object with Moshi. fromJson reads each name through
 * a fixed options table, skips unknown names and explicit nulls, and then fails if error is still
 * unset. toJson writes both names back in a fixed order.
 */
package oneid.auth

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import jp.co.melneren.mobility.service.api.oneid.OneIdResponseError
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The sign-in server's error body. error is required; error_description may be absent.
 */
class OneIdResponseErrorJsonAdapter : NamedJsonAdapter<OneIdResponseError>("KotshiJsonAdapter(OneIdResponseError)") {
    /**
     * selectName returns 0 for "error", 1 for "error_description" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error", "error_description")

    override fun fromJson(reader: JsonReader): OneIdResponseError? {
        // A JSON null body yields a null result instead of an exception.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var error: String? = null
        var error_description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "error": null is skipped, which leaves error null, so it is reported
                // as missing below.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else error = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else error_description = reader.nextString()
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
        if (error == null) {
            missingProperties = missingProperties.appendNullableError("error")
        }
        if (missingProperties != null) {
            // For example, {"error_description":"x"} throws here, naming error and the reader's
            // path.
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // error cannot be null here, because the null case has already thrown.
        return OneIdResponseError(
            error = error!!,
            error_description = error_description
        )
    }

    override fun toJson(writer: JsonWriter, value: OneIdResponseError?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("error")
        writer.value(value.error)
        // A null description goes through value(null), which writes JSON null, or drops the name
        // when the writer does not serialize nulls.
        writer.name("error_description")
        writer.value(value.error_description)
        writer.endObject()
    }
}
