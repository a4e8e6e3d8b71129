/*
 * Reads and writes the VehicleBrand config entry as a JSON object with two string keys, both of
 * them required. fromJson fills two locals from the keys it recognizes, skips the rest, and throws
 * one JsonDataException naming every key that was absent or null. toJson writes both keys in the
 * same order.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiResponseApplicationConfig_AppConfig_VehicleBrandJsonAdapter :
    NamedJsonAdapter<ResponseApplicationConfig.AppConfig.VehicleBrand>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.VehicleBrand)") {
  /**
   * Index 0 is vehicleModelId and index 1 is brandType, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleModelId", "brandType")

  override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppConfig.VehicleBrand? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull() as ResponseApplicationConfig.AppConfig.VehicleBrand?
    reader.beginObject()
    var vehicleModelId: String? = null
    var brandType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // unknown key: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null leaves vehicleModelId null, so it is reported as missing exactly like an
          // absent key.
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
                brandType = reader.nextString()
              }
        }
      }
    }
    reader.endObject()
    // If both values are missing, two appends build a single message naming vehicleModelId and
    // brandType, followed by the reader's path.
    var missingProperty: StringBuilder? = null
    if (vehicleModelId == null) {
          missingProperty = missingProperty.appendNullableError("vehicleModelId")
        }
    if (brandType == null) {
          missingProperty = missingProperty.appendNullableError("brandType")
        }
    if (missingProperty != null) {
          throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }
    // Both !! are reached only when neither value is null, since the check above throws otherwise.
    return ResponseApplicationConfig.AppConfig.VehicleBrand(vehicleModelId!!, brandType!!)
  }

  override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppConfig.VehicleBrand?) {
    if (value == null) {
          writer.nullValue()
        } else {
          writer.beginObject()
          writer.name("vehicleModelId")
          writer.value(value.vehicleModelId)
          writer.name("brandType")
          writer.value(value.brandType)
          writer.endObject()
        }
  }
}
