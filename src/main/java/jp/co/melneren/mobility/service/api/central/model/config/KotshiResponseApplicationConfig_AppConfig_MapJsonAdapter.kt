/*
 * Reads and writes the map defaults of the application config: a latitude and a longitude as
 * doubles and three further values as floats. fromJson fills locals from matching keys and skips
 * unknown keys and explicit nulls. It then requires that the latitude, longitude and defaultScale
 * were read, while defaultPaddingRate and stationScale may stay null. toJson emits all five keys
 * in the order of the options list.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseApplicationConfig_AppConfig_MapJsonAdapter :
    NamedJsonAdapter<ResponseApplicationConfig.AppConfig.Map>(
        "KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.Map)"
    ) {
    /**
     * The index of each name here is the case number used in fromJson, so the list and the
     * branches must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("defaultLatitude", "defaultLongitude", "defaultScale", "defaultPaddingRate", "stationScale")
    override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppConfig.Map? {
        if (reader.peek() === NULL) return reader.nextNull()
        reader.beginObject()
        // The three required numbers are primitives that start at 0, so a separate IsSet flag is
        // the only way to tell a real 0 from an absent key. For example, "defaultLatitude": 0.0
        // sets the flag and passes the check, while leaving out the key also gives 0.0 but fails
        // it.
        var defaultLatitudeIsSet = false
        var defaultLatitude = 0.0
        var defaultLongitude = 0.0
        var defaultLongitudeIsSet = false
        var defaultScaleIsSet = false
        // The two optional floats start as null and are passed to the constructor as null when
        // their key is missing or null.
        var defaultPaddingRate: Float? = null
        var stationScale: Float? = null
        var defaultScale = 0.0F
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if(reader.peek() === NULL) { reader.skipValue() } else { defaultLatitude = reader.nextDouble(); defaultLatitudeIsSet = true }
                1 -> if(reader.peek() === NULL) { reader.skipValue() } else { defaultLongitude = reader.nextDouble(); defaultLongitudeIsSet = true }
                // nextFloat comes from Kotshi's utilities, because Moshi's JsonReader has no float
                // reader of its own.
                2 -> if(reader.peek() === NULL) { reader.skipValue() } else { defaultScale = reader.nextFloat(); defaultScaleIsSet = true }
                3 -> if(reader.peek() === NULL) { reader.skipValue() } else { defaultPaddingRate = reader.nextFloat() }
                4 -> if(reader.peek() === NULL) { reader.skipValue() } else { stationScale = reader.nextFloat() }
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
        // Only the flags are checked here; the two optional floats are never reported as missing.
        if (!defaultLatitudeIsSet) {
            errorBuilder = errorBuilder.appendNullableError("defaultLatitude")
        }
        if (!defaultLongitudeIsSet) {
            errorBuilder = errorBuilder.appendNullableError("defaultLongitude")
        }
        if (!defaultScaleIsSet) {
            errorBuilder = errorBuilder.appendNullableError("defaultScale")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        return ResponseApplicationConfig.AppConfig.Map(
            defaultLatitude = defaultLatitude,
            defaultLongitude = defaultLongitude,
            defaultScale = defaultScale,
            defaultPaddingRate = defaultPaddingRate,
            stationScale = stationScale
        )
    }

    /**
     * The optional floats are passed to writer.value as they are, so a null one reaches the writer
     * as a null number.
     */
    override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppConfig.Map?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("defaultLatitude")
        writer.value(value.defaultLatitude)
        writer.name("defaultLongitude")
        writer.value(value.defaultLongitude)
        writer.name("defaultScale")
        writer.value(value.defaultScale)
        writer.name("defaultPaddingRate")
        writer.value(value.defaultPaddingRate)
        writer.name("stationScale")
        writer.value(value.stationScale)
        writer.endObject()
    }

}
