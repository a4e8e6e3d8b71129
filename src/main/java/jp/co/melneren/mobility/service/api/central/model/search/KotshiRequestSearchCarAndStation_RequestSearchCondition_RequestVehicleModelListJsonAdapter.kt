/*
 * Converts one vehicle model entry of a car-and-station search request to and from JSON, with one
 * required string, vehicleModelId. fromJson takes the field only when it holds a non-null string
 * and ignores unknown keys. It then throws a JsonDataException naming the field and the reader
 * path if the field is still unset. toJson writes that single key.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiRequestSearchCarAndStation_RequestSearchCondition_RequestVehicleModelListJsonAdapter :
  NamedJsonAdapter<RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleModelList>("KotshiJsonAdapter(RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleModelList)") {
  /**
   * selectName returns the position in this list, so index 0 in the when below stands for
   * "vehicleModelId".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleModelId")

  override fun fromJson(reader: JsonReader): RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleModelList? {
    // A JSON null in place of the object gives back a null model.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var vehicleModelId: String? = null

    var _missingFields: StringBuilder? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is consumed and ignored, which leaves vehicleModelId null and triggers
          // the missing-field error.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          vehicleModelId = reader.nextString()
        }
        -1 -> {
          // Unknown keys are discarded with their values, so extra server fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    if (vehicleModelId == null) _missingFields = _missingFields.appendNullableError("vehicleModelId")

    if (_missingFields != null) {
      throw JsonDataException("$_missingFields (at path ${reader.path})")
    }

    // The non-null assertion cannot fail here, because a null vehicleModelId has already thrown
    // above.
    return RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleModelList(
      vehicleModelId = vehicleModelId!!
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleModelList?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("vehicleModelId").value(value.vehicleModelId)
    writer.endObject()
  }
}
