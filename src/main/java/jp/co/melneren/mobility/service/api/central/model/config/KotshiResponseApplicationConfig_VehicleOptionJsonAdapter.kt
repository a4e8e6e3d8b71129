/*
 * Converts a vehicle option to and from a JSON object with the single key url. Reading skips
 * unknown keys and treats a missing key or a JSON null alike, giving a null url. Writing always
 * emits url, as JSON null when the value is null. It keeps no state beyond the immutable options
 * table.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseApplicationConfig_VehicleOptionJsonAdapter :
        NamedJsonAdapter<ResponseApplicationConfig.VehicleOption>("KotshiJsonAdapter(ResponseApplicationConfig.VehicleOption)")
        {

  /**
   * Branch 0 in fromJson is this single name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  override fun fromJson(reader: JsonReader): ResponseApplicationConfig.VehicleOption? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            url = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after endObject, so a malformed object fails before any
    // VehicleOption exists.
    return ResponseApplicationConfig.VehicleOption(
           url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.VehicleOption?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("url")
    writer.value(value.url)
    writer.endObject()
  }
}
