/*
 * Maps RequestQuestionnaire to a flat JSON object of five keys: an integer internalReservationId,
 * a required appVersion string and three optional answer strings. No Moshi instance is needed
 * because every value is a primitive read and written directly on the reader and writer. On read,
 * unknown keys are skipped and null values count as absent. On write, every key is emitted in a
 * fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

internal class KotshiRequestQuestionnaireJsonAdapter : NamedJsonAdapter<RequestQuestionnaire>("KotshiJsonAdapter(RequestQuestionnaire)") {
    /**
     * The order of names here fixes the indexes 0 to 4 matched in the when branches of fromJson;
     * reordering one without the other would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId",
            "appVersion", "answer01", "answer02", "answer03")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RequestQuestionnaire? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var internalReservationId: Int = 0
        var internalReservationIdIsPresent: Boolean = false
        var appVersion: String? = null
        var answer01: String? = null
        var answer02: String? = null
        var answer03: String? = null
        var _missingProperty: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws JsonDataException when the value cannot be read as an
                        // Int, for example 3000000000, which exceeds Int range.
                        internalReservationId = reader.nextInt()
                        internalReservationIdIsPresent = true
                    }
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    appVersion = reader.nextString()
                }
                // The answers are never checked after the loop, so a missing or null answer simply
                // stays null in the result.
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    answer01 = reader.nextString()
                }
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    answer02 = reader.nextString()
                }
                4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    answer03 = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!internalReservationIdIsPresent) _missingProperty =
                _missingProperty.appendNullableError("internalReservationId")
        // Only internalReservationId and appVersion are required; with both missing, the single
        // exception lists both names.
        if (appVersion == null) _missingProperty = _missingProperty.appendNullableError("appVersion")
        if (_missingProperty != null) throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())

        return RequestQuestionnaire(
                internalReservationId = internalReservationId,
                appVersion = appVersion!!,
                answer01 = answer01,
                answer02 = answer02,
                answer03 = answer03
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RequestQuestionnaire?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("internalReservationId")
            writer.value(value.internalReservationId.toLong())
            writer.name("appVersion")
            writer.value(value.appVersion)
            writer.name("answer01")
            // A null answer is passed to value as null; whether the pair then appears in the
            // output depends on the writer's serializeNulls setting.
            writer.value(value.answer01)
            writer.name("answer02")
            writer.value(value.answer02)
            writer.name("answer03")
            writer.value(value.answer03)
            writer.endObject()
        }
    }
}
