/*
 * Maps ResponseApplicationConfig.AdditionalConditions to and from a JSON object that carries one
 * optional string under the capitalised key OptionId. Reading skips unknown names. A missing or
 * null OptionId leaves optionId null rather than failing. Writing passes the property straight to
 * JsonWriter.value, which writes a null value when optionId is null.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AdditionalConditions
import se.ansman.kotshi.NamedJsonAdapter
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
public class KotshiResponseApplicationConfig_AdditionalConditionsJsonAdapter : NamedJsonAdapter<AdditionalConditions>("KotshiJsonAdapter(ResponseApplicationConfig.AdditionalConditions)") {
    /**
     * selectName matches names exactly and is case-sensitive, so a lowercase optionId key falls
     * into the -1 branch and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("OptionId")

    override fun fromJson(reader: JsonReader): AdditionalConditions? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull() as AdditionalConditions?
        }
        reader.beginObject()
        var optionId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed with skipValue so that optionId stays null.
                    // Calling nextString on a NULL token would throw instead.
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
        val result = AdditionalConditions(optionId = optionId)
        return result
    }

    override fun toJson(writer: JsonWriter, value: AdditionalConditions?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("OptionId")
        writer.value(value.optionId)
        writer.endObject()
    }
}
