/*
 * Converts one vehicle class entry of a car-and-station search request to and from JSON, with a
 * single string field. fromJson reads the object in one pass and keeps the field only when its
 * value is a non-null string. It skips every other key, then throws if the field never arrived.
 * toJson writes the field back under the same key.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiRequestSearchCarAndStation_RequestSearchCondition_RequestVehicleClassListJsonAdapter :
  NamedJsonAdapter<RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleClassList>("KotshiJsonAdapter(RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleClassList)") {
  /**
   * Order in this list is the index selectName returns, so branch 0 below means "vehicleClassId";
   * reordering names shifts the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleClassId")

  override fun fromJson(reader: JsonReader): RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleClassList? {
    // A JSON null for the whole object yields a null model instead of an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var vehicleClassId: String? = null

    var _missingFields: StringBuilder? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped like an absent key, so {"vehicleClassId": null} ends in
          // the missing-field exception below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          vehicleClassId = reader.nextString()
        }
        -1 -> {
          // -1 means the name is not in options; the name and its value are both consumed so the
          // loop resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    if (vehicleClassId == null) _missingFields = _missingFields.appendNullableError("vehicleClassId")

    if (_missingFields != null) {
      // The reader's path is appended so the failing object can be located inside a larger
      // document.
      throw JsonDataException("$_missingFields (at path ${reader.path})")
    }

    return RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleClassList(
      vehicleClassId = vehicleClassId!!
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleClassList?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("vehicleClassId").value(value.vehicleClassId)
    writer.endObject()
  }
}
