/*
 * Converts the WelcabVehicleClass config entry, an object with four required string keys, between
 * JSON and its Kotlin object. fromJson reads the four strings by their position in options and
 * skips unknown keys and null tokens. It then requires all four values and reports every missing
 * one in a single JsonDataException before building the object. toJson writes the four keys back
 * in the same order.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiResponseApplicationConfig_AppConfig_WelcabVehicleClassJsonAdapter : NamedJsonAdapter<ResponseApplicationConfig.AppConfig.WelcabVehicleClass>(
    "KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.WelcabVehicleClass)") {
  /**
   * Branch numbers 0 to 3 follow this order, so vehicleClassId is 0 and welcabVehicleClassName is
   * 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleClassId", "vehicleClassName",
      "welcabVehicleClassId", "welcabVehicleClassName")

  override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppConfig.WelcabVehicleClass? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull() as ResponseApplicationConfig.AppConfig.WelcabVehicleClass?

    reader.beginObject()
    var vehicleClassId: String? = null
    var vehicleClassName: String? = null
    var welcabVehicleClassId: String? = null
    var welcabVehicleClassName: String? = null
    while (reader.hasNext()) {
      // An unknown name returns -1 without being consumed, hence skipName before skipValue.
      when (reader.selectName(options)) {
        -1 -> {
          // unknown key: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            vehicleClassId = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            vehicleClassName = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            welcabVehicleClassId = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            welcabVehicleClassName = reader.nextString()
          }
        }
      }
    }
    reader.endObject()
    // With input {"vehicleClassId":"1","vehicleClassName":"A"}, both welcab checks append, and the
    // exception names welcabVehicleClassId and welcabVehicleClassName together.
    var missingProperty: StringBuilder? = null
    if (vehicleClassId == null) {
      missingProperty = missingProperty.appendNullableError("vehicleClassId")
    }
    if (vehicleClassName == null) {
      missingProperty = missingProperty.appendNullableError("vehicleClassName")
    }
    if (welcabVehicleClassId == null) {
      missingProperty = missingProperty.appendNullableError("welcabVehicleClassId")
    }
    if (welcabVehicleClassName == null) {
      missingProperty = missingProperty.appendNullableError("welcabVehicleClassName")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    // All four !! come after the throw above, so each value is non-null here.
    return ResponseApplicationConfig.AppConfig.WelcabVehicleClass(vehicleClassId!!, vehicleClassName!!,
        welcabVehicleClassId!!, welcabVehicleClassName!!)
  }

  /**
   * A null value becomes JSON null. Otherwise the four keys are written in options order, so
   * output read back by fromJson lands in the same branches.
   */
  override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppConfig.WelcabVehicleClass?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("vehicleClassId")
      writer.value(value.vehicleClassId)
      writer.name("vehicleClassName")
      writer.value(value.vehicleClassName)
      writer.name("welcabVehicleClassId")
      writer.value(value.welcabVehicleClassId)
      writer.name("welcabVehicleClassName")
      writer.value(value.welcabVehicleClassName)
      writer.endObject()
    }
  }
}
