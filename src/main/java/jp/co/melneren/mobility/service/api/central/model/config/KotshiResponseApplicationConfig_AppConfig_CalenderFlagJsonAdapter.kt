/*
 * Converts ResponseApplicationConfig.AppConfig.CalenderFlag to and from a JSON object whose one
 * key, canSearchReserveImpVehicle, holds a required integer. Because the field is a non-null Int,
 * a separate IsSet flag records whether a number was actually read. The default 0 therefore cannot
 * be mistaken for real input. Once the object is consumed, an absent or null value produces a
 * JsonDataException that includes the reader's path.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig.CalenderFlag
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
public class KotshiResponseApplicationConfig_AppConfig_CalenderFlagJsonAdapter : NamedJsonAdapter<CalenderFlag>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.CalenderFlag)") {
    private val options: JsonReader.Options = JsonReader.Options.of("canSearchReserveImpVehicle")

    override fun fromJson(reader: JsonReader): CalenderFlag? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull() as CalenderFlag?
        }
        reader.beginObject()
        // This flag is needed because 0 is both the starting value and a valid input. Without the
        // flag, a missing key would silently become 0.
        var canSearchReserveImpVehicleIsSet = false
        var canSearchReserveImpVehicle = 0
        var __missingProperties: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws when the number does not fit in an Int or has a
                        // fractional part. The flag is set only after a successful read.
                        canSearchReserveImpVehicle = reader.nextInt()
                        canSearchReserveImpVehicleIsSet = true
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null reaches this check with the flag still false, so it is reported the
        // same way as a missing key.
        if (!canSearchReserveImpVehicleIsSet) {
            __missingProperties = __missingProperties.appendNullableError("canSearchReserveImpVehicle")
        }
        if (__missingProperties != null) {
            __missingProperties.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(__missingProperties.toString())
        }
        val result = CalenderFlag(canSearchReserveImpVehicle = canSearchReserveImpVehicle)
        return result
    }

    override fun toJson(writer: JsonWriter, value: CalenderFlag?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("canSearchReserveImpVehicle")
        // The Int is widened to Long for JsonWriter.value, and the value is written as a plain
        // number. For example, 1 is written as "canSearchReserveImpVehicle":1.
        writer.value(value.canSearchReserveImpVehicle.toLong())
        writer.endObject()
    }
}
