/*
 * Maps RequestOptionalInfo to and from a JSON object with os_type, lat, lon and ip_address. Every
 * field is optional. fromJson starts each local at null, skips JSON nulls and unknown keys, and
 * builds the object from whatever it found, so an empty object gives null for all four properties.
 * lat and lon are read as doubles, and toJson writes the four keys in the same order.
 */
package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Takes no Moshi instance, since it reads and writes only strings and numbers directly.
 */
class KotshiRequestOptionalInfoJsonAdapter : NamedJsonAdapter<RequestOptionalInfo>("KotshiJsonAdapter(RequestOptionalInfo)") {
    private val options: JsonReader.Options = JsonReader.Options.of(
      "os_type",
      "lat",
      "lon",
      "ip_address"
    )

    override fun fromJson(reader: JsonReader): RequestOptionalInfo? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var local_os_type: String? = null
        var local_lat: Double? = null
        var local_lon: Double? = null
        var local_ip_address: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_os_type = reader.nextString()
                // Moshi's nextDouble also accepts a numeric string such as "35.6", and a
                // non-numeric value makes the reader throw.
                1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_lat = reader.nextDouble()
                2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_lon = reader.nextDouble()
                3 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_ip_address = reader.nextString()
                -1 -> {
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No required check comes before construction, so a missing key just leaves its property
        // null.
        return RequestOptionalInfo(
            os_type = local_os_type,
            lat = local_lat,
            lon = local_lon,
            ip_address = local_ip_address
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestOptionalInfo?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("os_type")
        writer.value(value_.os_type)
        writer.name("lat")
        writer.value(value_.lat)
        writer.name("lon")
        writer.value(value_.lon)
        writer.name("ip_address")
        writer.value(value_.ip_address)
        writer.endObject()
    }
}
