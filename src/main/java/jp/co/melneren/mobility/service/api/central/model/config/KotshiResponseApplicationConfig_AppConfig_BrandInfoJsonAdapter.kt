/*
 * Converts ResponseApplicationConfig.AppConfig.BrandInfo to and from a JSON object with two
 * optional strings, brandType and brandName. Each name is matched through the options table and
 * read with nextString, unless its value is JSON null, in which case the field stays null. Unknown
 * names are skipped, and neither key is required. Writing emits both names in a fixed order,
 * passing each nullable value to JsonWriter.value.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig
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
public class KotshiResponseApplicationConfig_AppConfig_BrandInfoJsonAdapter : NamedJsonAdapter<AppConfig.BrandInfo>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.BrandInfo)") {
    /**
     * The order of the names fixes the branch indexes below: 0 is brandType and 1 is brandName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandType", "brandName")

    override fun fromJson(reader: JsonReader): AppConfig.BrandInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull() as AppConfig.BrandInfo?
        }
        reader.beginObject()
        var brandType: String? = null
        var brandName: String? = null
        while (reader.hasNext()) {
            // If a key appears twice in the input, each occurrence overwrites the previous one, so
            // the last non-null string wins.
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        brandType = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        brandName = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either field may be null here. For example, {"brandName":"x"} produces brandType null
        // and brandName "x".
        val result = AppConfig.BrandInfo(brandType = brandType, brandName = brandName)
        return result
    }

    override fun toJson(writer: JsonWriter, value: AppConfig.BrandInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("brandType")
        writer.value(value.brandType)
        writer.name("brandName")
        writer.value(value.brandName)
        writer.endObject()
    }
}
