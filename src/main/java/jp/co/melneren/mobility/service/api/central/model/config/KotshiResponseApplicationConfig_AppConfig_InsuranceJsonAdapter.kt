/*
 * Converts the Insurance part of the application config between JSON and its Kotlin object, using
 * Moshi's streaming reader and writer. fromJson reads the five string fields by name and ignores
 * any other key. It then checks that every field arrived with a non-null value before building the
 * object. toJson writes the same five keys back in a fixed order. The shared options list ties
 * each key to the index the parser branches on.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseApplicationConfig_AppConfig_InsuranceJsonAdapter :
    NamedJsonAdapter<ResponseApplicationConfig.AppConfig.Insurance>(
        "KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.Insurance)"
    ) {
    /**
     * Order matters here: selectName returns the position of the matched name in this list, so the
     * branches 0 to 4 in fromJson must follow the same order. Reordering one without the other
     * would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("nocOptionId", "disclaimerOptionIdShort", "disclaimerOptionId", "safeDoublePlanOptionIdShort", "safeDoublePlanOptionId")
    override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppConfig.Insurance? {
        // A JSON null in place of the whole object is consumed and returned as a null Insurance,
        // not treated as an error.
        if (reader.peek() === NULL) return reader.nextNull()
        reader.beginObject()
        var nocOptionId: String? = null
        var disclaimerOptionIdShort: String? = null
        var disclaimerOptionId: String? = null
        var safeDoublePlanOptionIdShort: String? = null
        var safeDoublePlanOptionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value is skipped and the local stays null, so a null value and
                // a missing key are reported the same way below.
                0 -> if(reader.peek() === NULL) { reader.skipValue() } else { nocOptionId = reader.nextString() }
                1 -> if(reader.peek() === NULL) { reader.skipValue() } else { disclaimerOptionIdShort = reader.nextString() }
                2 -> if(reader.peek() === NULL) { reader.skipValue() } else { disclaimerOptionId = reader.nextString() }
                3 -> if(reader.peek() === NULL) { reader.skipValue() } else { safeDoublePlanOptionIdShort = reader.nextString() }
                4 -> if(reader.peek() === NULL) { reader.skipValue() } else { safeDoublePlanOptionId = reader.nextString() }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        // Collect the required properties that were absent or null.
        var errorBuilder: StringBuilder? = null
        // Every missing name is appended before anything is thrown, so one exception lists them
        // all. For example, an object with only nocOptionId set reports the other four names,
        // followed by the reader path.
        if (nocOptionId == null) {
            errorBuilder = errorBuilder.appendNullableError("nocOptionId")
        }
        if (disclaimerOptionIdShort == null) {
            errorBuilder = errorBuilder.appendNullableError("disclaimerOptionIdShort")
        }
        if (disclaimerOptionId == null) {
            errorBuilder = errorBuilder.appendNullableError("disclaimerOptionId")
        }
        if (safeDoublePlanOptionIdShort == null) {
            errorBuilder = errorBuilder.appendNullableError("safeDoublePlanOptionIdShort")
        }
        if (safeDoublePlanOptionId == null) {
            errorBuilder = errorBuilder.appendNullableError("safeDoublePlanOptionId")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // The non-null assertions cannot fail here, because any null local would already have
        // caused the throw above.
        return ResponseApplicationConfig.AppConfig.Insurance(
            nocOptionId = nocOptionId!!,
            disclaimerOptionIdShort = disclaimerOptionIdShort!!,
            disclaimerOptionId = disclaimerOptionId!!,
            safeDoublePlanOptionIdShort = safeDoublePlanOptionIdShort!!,
            safeDoublePlanOptionId = safeDoublePlanOptionId!!
        )
    }

    /**
     * A null value is written as JSON null. Otherwise all five names are written every time, and
     * none is skipped.
     */
    override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppConfig.Insurance?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("nocOptionId")
        writer.value(value.nocOptionId)
        writer.name("disclaimerOptionIdShort")
        writer.value(value.disclaimerOptionIdShort)
        writer.name("disclaimerOptionId")
        writer.value(value.disclaimerOptionId)
        writer.name("safeDoublePlanOptionIdShort")
        writer.value(value.safeDoublePlanOptionIdShort)
        writer.name("safeDoublePlanOptionId")
        writer.value(value.safeDoublePlanOptionId)
        writer.endObject()
    }

}
