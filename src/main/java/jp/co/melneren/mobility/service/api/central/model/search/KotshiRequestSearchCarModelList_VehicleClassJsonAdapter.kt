/*
 * Converts a vehicle class entry of the car model list request, mapping the JSON key
 * "vehicleClassId" to the model's id. There is no required-field check: an absent or null key
 * leaves id null, so even {} yields a model. toJson writes id back under the same key.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiRequestSearchCarModelList_VehicleClassJsonAdapter :
  NamedJsonAdapter<RequestSearchCarModelList.VehicleClass>("KotshiJsonAdapter(RequestSearchCarModelList.VehicleClass)") {
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleClassId")

  override fun fromJson(reader: JsonReader): RequestSearchCarModelList.VehicleClass? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    // Left nullable all the way to the constructor, so a class entry without an identifier is
    // accepted.
    var id: String? = null

reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            // A null value is consumed and ignored, leaving id null as if the key were absent.
            continue
          }
          id = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

reader.endObject()

    return RequestSearchCarModelList.VehicleClass(
      id = id
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestSearchCarModelList.VehicleClass?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // The JSON key "vehicleClassId" maps to the property id, so renaming either breaks the
    // exchange.
    writer.name("vehicleClassId").value(value.id)
    writer.endObject()
  }
}
