/*
 * Maps a vehicle option entry of a car-and-station search request to and from JSON, with a string
 * optionId and an integer candidateType. fromJson reads each known key into a local, treats a JSON
 * null the same as an absent key, and tracks candidateType with a flag, since its Int placeholder
 * 0 is also a legal value. After the object is closed, every missing name is collected into one
 * JsonDataException. toJson always writes both keys.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiRequestSearchCarAndStation_RequestSearchCondition_RequestVehicleOptionIdListJsonAdapter :
  NamedJsonAdapter<RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleOptionIdList>("KotshiJsonAdapter(RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleOptionIdList)") {
  private val options: JsonReader.Options = JsonReader.Options.of("optionId", "candidateType")

  override fun fromJson(reader: JsonReader): RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleOptionIdList? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var optionId: String? = null
    // The placeholder 0 is never used as a default; without set_candidateType true, parsing fails
    // before construction.
    var candidateType: Int = 0
    var set_candidateType = false

    var _missingFields: StringBuilder? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          optionId = reader.nextString()
        }
        1 -> {
          // A null candidateType is skipped and leaves the flag false, so it counts as missing.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          // nextInt rejects fractional or out-of-range values such as 2.5 with a
          // JsonDataException.
          candidateType = reader.nextInt()
          set_candidateType = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    if (optionId == null) _missingFields = _missingFields.appendNullableError("optionId")

    // When both keys are missing, this appends to the same builder, so a single exception lists
    // optionId and candidateType together.
    if (!set_candidateType) _missingFields = _missingFields.appendNullableError("candidateType")

    if (_missingFields != null) {
      throw JsonDataException("$_missingFields (at path ${reader.path})")
    }

    return RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleOptionIdList(
      optionId = optionId!!,
      candidateType = candidateType
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleOptionIdList?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("optionId").value(value.optionId)
    // The Int is widened to Long for JsonWriter.value; a candidateType of 1 is written as 1.
    writer.name("candidateType").value(value.candidateType.toLong())
    writer.endObject()
  }
}
