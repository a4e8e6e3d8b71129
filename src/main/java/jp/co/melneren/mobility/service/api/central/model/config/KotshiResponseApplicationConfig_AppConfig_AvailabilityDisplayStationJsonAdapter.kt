/*
 * Converts ResponseApplicationConfig.AppConfig.AvailabilityDisplayStation to and from a JSON
 * object with a single optional string, availabilityDisplayStationId. Reading accepts the key in
 * any position, skips other names with their values, and builds the station with a null id when
 * the key is missing or null. Writing always opens an object and names the key, then hands the
 * nullable id to JsonWriter.value.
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
public class KotshiResponseApplicationConfig_AppConfig_AvailabilityDisplayStationJsonAdapter : NamedJsonAdapter<AppConfig.AvailabilityDisplayStation>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.AvailabilityDisplayStation)") {
    /**
     * Index 0 from selectName means this key; any other name returns -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availabilityDisplayStationId")

    override fun fromJson(reader: JsonReader): AppConfig.AvailabilityDisplayStation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull() as AppConfig.AvailabilityDisplayStation?
        }
        reader.beginObject()
        var availabilityDisplayStationId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null token is skipped instead of read, because nextString does not accept
                    // JSON null. The id then keeps its initial null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        availabilityDisplayStationId = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No check is made after the loop, so an empty object {} yields a station whose id is
        // null.
        val result = AppConfig.AvailabilityDisplayStation(availabilityDisplayStationId = availabilityDisplayStationId)
        return result
    }

    override fun toJson(writer: JsonWriter, value: AppConfig.AvailabilityDisplayStation?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("availabilityDisplayStationId")
        writer.value(value.availabilityDisplayStationId)
        writer.endObject()
    }
}
