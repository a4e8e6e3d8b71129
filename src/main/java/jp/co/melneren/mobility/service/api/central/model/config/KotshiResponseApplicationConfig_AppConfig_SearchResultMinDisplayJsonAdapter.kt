/*
 * Converts the search result minimum display settings, four optional Int values, to and from JSON.
 * fromJson enforces no required keys. Anything missing or null stays null, unknown keys are
 * skipped, and an empty object yields an instance with all four values null. toJson writes all
 * four keys in order and passes any null to the writer as it is.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseApplicationConfig_AppConfig_SearchResultMinDisplayJsonAdapter :
    NamedJsonAdapter<ResponseApplicationConfig.AppConfig.SearchResultMinDisplay>(
        "KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.SearchResultMinDisplay)"
    ) {
    /**
     * The position of each name in this list is its branch number in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("autoSearch", "areaSearch", "quickSearch", "urlScheme")
    override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppConfig.SearchResultMinDisplay? {
        if (reader.peek() === NULL) return reader.nextNull()
        reader.beginObject()
        // Because the locals are nullable Ints, null already means absent, so no IsSet flags are
        // needed here.
        var autoSearch: Int? = null
        var areaSearch: Int? = null
        var quickSearch: Int? = null
        var urlScheme: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // nextInt fails on a number that is not an integer, for example 2.5, instead of
                // rounding it.
                0 -> if(reader.peek() === NULL) { reader.skipValue() } else { autoSearch = reader.nextInt() }
                1 -> if(reader.peek() === NULL) { reader.skipValue() } else { areaSearch = reader.nextInt() }
                2 -> if(reader.peek() === NULL) { reader.skipValue() } else { quickSearch = reader.nextInt() }
                3 -> if(reader.peek() === NULL) { reader.skipValue() } else { urlScheme = reader.nextInt() }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        // With no required keys, the object is built right after endObject, with no error check.
        reader.endObject()
        return ResponseApplicationConfig.AppConfig.SearchResultMinDisplay(
            autoSearch = autoSearch,
            areaSearch = areaSearch,
            quickSearch = quickSearch,
            urlScheme = urlScheme
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppConfig.SearchResultMinDisplay?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("autoSearch")
        writer.value(value.autoSearch)
        writer.name("areaSearch")
        writer.value(value.areaSearch)
        writer.name("quickSearch")
        writer.value(value.quickSearch)
        writer.name("urlScheme")
        writer.value(value.urlScheme)
        writer.endObject()
    }

}
