/*
 * Converts the session check answer between JSON and ResponseSessionCheck. fromJson reads
 * check_result as text and expiration as a Long. Only check_result is checked for presence. toJson
 * writes both names in a fixed order.
 */
package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * check_result is required; expiration may be absent.
 */
class KotshiResponseSessionCheckJsonAdapter : NamedJsonAdapter<ResponseSessionCheck>("KotshiJsonAdapter(ResponseSessionCheck)") {
    private val options: JsonReader.Options = JsonReader.Options.of("check_result", "expiration")

    override fun fromJson(reader: JsonReader): ResponseSessionCheck? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var check_result: String? = null
        // expiration stays null when the key is absent or null. Unlike the required Int fields
        // elsewhere, it needs no Defined flag.
        var expiration: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else check_result = reader.nextString()
                // nextLong is used, so values beyond the Int range are accepted; a fractional
                // value still throws JsonDataException.
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else expiration = reader.nextLong()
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
        // The only required check: a missing or null check_result fails the parse, whatever
        // expiration holds.
        if (check_result == null) {
            missingProperties = missingProperties.appendNullableError("check_result")
        }
        if (missingProperties != null) {
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        return ResponseSessionCheck(
            check_result = check_result!!,
            expiration = expiration
        )
    }

    /**
     * A null value writes a JSON null and nothing else.
     */
    override fun toJson(writer: JsonWriter, value: ResponseSessionCheck?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("check_result")
        writer.value(value.check_result)
        writer.name("expiration")
        // A null expiration is written as null, or dropped with its name when the writer does not
        // serialize nulls. Either way fromJson reads it back as null.
        writer.value(value.expiration)
        writer.endObject()
    }
}
