/*
 * Maps an option entry of a vehicle class in a search request to and from JSON, with a string
 * optionId and an integer setCount. While scanning the object, the reader fills local variables
 * and notes in a separate flag whether setCount was read, because its Int default of 0 cannot
 * signal absence. It gathers every missing name before throwing once. toJson always emits both
 * keys.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiRequestSearchCarAndStation_RequestSearchCondition_RequestVehicleClassOptionIdListJsonAdapter :
  NamedJsonAdapter<RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleClassOptionIdList>("KotshiJsonAdapter(RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleClassOptionIdList)") {
  private val options: JsonReader.Options = JsonReader.Options.of("optionId", "setCount")

  override fun fromJson(reader: JsonReader): RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleClassOptionIdList? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var optionId: String? = null
    var setCount: Int = 0
    // Only this flag, not the value 0, tells whether setCount appeared;
    // {"optionId":"a","setCount":0} passes, while {"optionId":"a"} fails.
    var set_setCount = false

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
          // A null setCount leaves the flag false, so it is reported as missing, not read as 0.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          // Non-integral or out-of-range numbers such as 1.5 make nextInt throw a
          // JsonDataException.
          setCount = reader.nextInt()
          set_setCount = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Checks are chained through the same builder, so an empty object {} produces one exception
    // naming both optionId and setCount.
    if (optionId == null) _missingFields = _missingFields.appendNullableError("optionId")

    if (!set_setCount) _missingFields = _missingFields.appendNullableError("setCount")

    if (_missingFields != null) {
      throw JsonDataException("$_missingFields (at path ${reader.path})")
    }

    return RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleClassOptionIdList(
      optionId = optionId!!,
      setCount = setCount
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestSearchCarAndStation.RequestSearchCondition.RequestVehicleClassOptionIdList?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("optionId").value(value.optionId)
    // JsonWriter.value takes a Long, so the Int is widened; a setCount of 3 is written as 3.
    writer.name("setCount").value(value.setCount.toLong())
    writer.endObject()
  }
}
