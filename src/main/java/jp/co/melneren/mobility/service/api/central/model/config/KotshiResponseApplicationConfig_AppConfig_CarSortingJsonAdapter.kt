/*
 * Converts ResponseApplicationConfig.AppConfig.CarSorting to and from a JSON object with one
 * optional boolean, carSortingEnabled. A missing or null value leaves the field null, so there are
 * three possible outcomes when reading: true, false, or null. Unknown names are skipped. Writing
 * always names the key and passes the nullable Boolean to JsonWriter.value.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig.CarSorting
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
public class KotshiResponseApplicationConfig_AppConfig_CarSortingJsonAdapter : NamedJsonAdapter<CarSorting>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.CarSorting)") {
    private val options: JsonReader.Options = JsonReader.Options.of("carSortingEnabled")

    override fun fromJson(reader: JsonReader): CarSorting? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull() as CarSorting?
        }
        reader.beginObject()
        // A nullable Boolean is used so that "not given" stays distinct from false.
        var carSortingEnabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only JSON true or false. A quoted "true" or a number
                        // makes it throw.
                        carSortingEnabled = reader.nextBoolean()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = CarSorting(carSortingEnabled = carSortingEnabled)
        return result
    }

    override fun toJson(writer: JsonWriter, value: CarSorting?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("carSortingEnabled")
        // This is the Boolean? overload of value, which writes a null value when carSortingEnabled
        // is null.
        writer.value(value.carSortingEnabled)
        writer.endObject()
    }
}
