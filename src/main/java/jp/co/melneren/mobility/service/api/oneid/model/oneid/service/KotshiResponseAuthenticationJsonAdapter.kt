/*
 * Converts the authorization answer, which holds a code and a state. fromJson fills two locals by
 * name and skips unknown keys. It fails with one exception naming each of the two that was absent
 * or null. toJson writes both back in a fixed order.
 */
package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The authorization answer: the code to exchange and the state sent with the request.
 */
class KotshiResponseAuthenticationJsonAdapter : NamedJsonAdapter<ResponseAuthentication>("KotshiJsonAdapter(ResponseAuthentication)") {
    /**
     * Index 0 is code and 1 is state, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "state")

    override fun fromJson(reader: JsonReader): ResponseAuthentication? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var code: String? = null
        var state: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null code is skipped and stays null, so it is reported as missing below rather
                // than read as text.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else code = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else state = reader.nextString()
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
        // Both checks run before any throw, so a reply with neither field names both in one
        // message.
        if (code == null) {
            missingProperties = missingProperties.appendNullableError("code")
        }
        if (state == null) {
            missingProperties = missingProperties.appendNullableError("state")
        }
        if (missingProperties != null) {
            // The error ends with reader.path, taken after endObject, to show where the object
            // sat.
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        return ResponseAuthentication(
            code = code!!,
            state = state!!
        )
    }

    /**
     * A null value is written as a JSON null; otherwise both strings are always written.
     */
    override fun toJson(writer: JsonWriter, value: ResponseAuthentication?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("code")
        writer.value(value.code)
        writer.name("state")
        writer.value(value.state)
        writer.endObject()
    }
}
