/*
 * Converts ResponseApplicationConfig.AppConfig.CleaningEachTime to and from a JSON object whose
 * one key, optionId, is a required string. The key is lowercase here, unlike the OptionId key used
 * by AdditionalConditions. Reading skips unknown names, and it treats a null value the same as a
 * missing key. After endObject, either case produces a JsonDataException that names the property
 * and gives the reader's path.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig.CleaningEachTime
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@Suppress(
    "DEPRECATION",
    "UNUSED_ANONYMOUS_PARAMETER",
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "NAME_SHADOWING",
    "UnusedImport"
)
public class KotshiResponseApplicationConfig_AppConfig_CleaningEachTimeJsonAdapter : NamedJsonAdapter<CleaningEachTime>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.CleaningEachTime)") {
    private val options: JsonReader.Options = JsonReader.Options.of("optionId")

    override fun fromJson(reader: JsonReader): CleaningEachTime? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull() as CleaningEachTime?
        }
        reader.beginObject()
        var optionId: String? = null
        // Holds the names of absent required properties. It stays null unless optionId is missing,
        // so its non-null state alone triggers the throw.
        var __missingProperties: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        optionId = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both an absent key and an explicit null reach this point with optionId still null, so
        // both are rejected.
        if (optionId == null) {
            __missingProperties = __missingProperties.appendNullableError("optionId")
        }
        if (__missingProperties != null) {
            __missingProperties.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(__missingProperties.toString())
        }
        // The !! is safe to reach, because a null optionId has already thrown above.
        val result = CleaningEachTime(optionId = optionId!!)
        return result
    }

    override fun toJson(writer: JsonWriter, value: CleaningEachTime?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("optionId")
        writer.value(value.optionId)
        writer.endObject()
    }
}
