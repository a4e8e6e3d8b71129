/*
 * Maps the VehicleModel config entry, a vehicleModelId paired with a url, to and from JSON.
 * fromJson collects the two strings in any key order, ignores unknown keys, and fails with one
 * JsonDataException listing whichever of the two is absent or null. toJson writes both back under
 * the same names.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiResponseApplicationConfig_AppConfig_VehicleModelJsonAdapter :
    NamedJsonAdapter<ResponseApplicationConfig.AppConfig.VehicleModel>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.VehicleModel)") {
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleModelId", "url")

  override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppConfig.VehicleModel? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull() as ResponseApplicationConfig.AppConfig.VehicleModel?
    reader.beginObject()
    var vehicleModelId: String? = null
    var url: String? = null
    // The loop runs until the object's last key. A repeated key overwrites the earlier value, but
    // a later null does not erase it, because null tokens are only skipped.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // unknown key: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
              } else {
                vehicleModelId = reader.nextString()
              }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
              } else {
                // A number token is accepted here too and stored as its text, since Moshi's
                // nextString reads numbers as strings.
                url = reader.nextString()
              }
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (vehicleModelId == null) {
          missingProperty = missingProperty.appendNullableError("vehicleModelId")
        }
    if (url == null) {
          missingProperty = missingProperty.appendNullableError("url")
        }
    if (missingProperty != null) {
          // The path is read after endObject, so the message reflects the reader's position once
          // this object has been closed.
          throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }
    return ResponseApplicationConfig.AppConfig.VehicleModel(vehicleModelId!!, url!!)
  }

  override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppConfig.VehicleModel?) {
    if (value == null) {
          writer.nullValue()
        } else {
          writer.beginObject()
          writer.name("vehicleModelId")
          writer.value(value.vehicleModelId)
          writer.name("url")
          writer.value(value.url)
          writer.endObject()
        }
  }
}
