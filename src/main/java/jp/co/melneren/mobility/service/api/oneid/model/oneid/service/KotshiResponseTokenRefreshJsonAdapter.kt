/*
 * Converts the refresh answer between JSON and ResponseTokenRefresh. Its names and rules match the
 * authorization-code token answer. fromJson reads five values in any order and skips unknown keys.
 * It then throws one JsonDataException naming every field that was absent or null, and only if
 * there is none does it build the object. toJson writes the five names back in the order of the
 * options table.
 */
package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The token endpoint's answer to a refresh token. Every field is required.
 */
class KotshiResponseTokenRefreshJsonAdapter : NamedJsonAdapter<ResponseTokenRefresh>("KotshiJsonAdapter(ResponseTokenRefresh)") {
    /**
     * The branch numbers in fromJson's when are positions in this list, so both must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type", "expires_in", "scope", "refresh_token")

    override fun fromJson(reader: JsonReader): ResponseTokenRefresh? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var access_token: String? = null
        var token_type: String? = null
        // The 0 default is never used on its own. A parse without expires_in fails below, because
        // expires_inDefined stays false.
        var expires_in: Int = 0
        var expires_inDefined = false
        var scope: String? = null
        var refresh_token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else access_token = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else token_type = reader.nextString()
                // A JSON null is skipped rather than read, so a null expires_in counts as missing.
                // nextInt throws for fractions and for values outside the Int range.
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { expires_in = reader.nextInt(); expires_inDefined = true }
                3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else scope = reader.nextString()
                4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else refresh_token = reader.nextString()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before the checks keeps reader.path pointing at this object and
        // leaves the reader past it.
        reader.endObject()
        // Every missing required field is named in one error, not just the first.
        var missingProperties: StringBuilder? = null
        if (access_token == null) {
            missingProperties = missingProperties.appendNullableError("access_token")
        }
        if (token_type == null) {
            missingProperties = missingProperties.appendNullableError("token_type")
        }
        // For a reply of {"access_token":"a","token_type":"b","scope":"c","refresh_token":"d"},
        // this is the only failing check, and the error names just expires_in.
        if (!expires_inDefined) {
            missingProperties = missingProperties.appendNullableError("expires_in")
        }
        if (scope == null) {
            missingProperties = missingProperties.appendNullableError("scope")
        }
        if (refresh_token == null) {
            missingProperties = missingProperties.appendNullableError("refresh_token")
        }
        if (missingProperties != null) {
            // Thrown once with every missing name, so the caller sees all absent fields together.
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // All four nullable locals were checked non-null above, so the !! operators do not throw.
        return ResponseTokenRefresh(
            access_token = access_token!!,
            token_type = token_type!!,
            expires_in = expires_in,
            scope = scope!!,
            refresh_token = refresh_token!!
        )
    }

    /**
     * A null value writes a JSON null; otherwise all five fields are always written.
     */
    override fun toJson(writer: JsonWriter, value: ResponseTokenRefresh?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("access_token")
        writer.value(value.access_token)
        writer.name("token_type")
        writer.value(value.token_type)
        writer.name("expires_in")
        // expires_in goes out as a number, which fromJson's nextInt reads back unchanged.
        writer.value(value.expires_in)
        writer.name("scope")
        writer.value(value.scope)
        writer.name("refresh_token")
        writer.value(value.refresh_token)
        writer.endObject()
    }
}
