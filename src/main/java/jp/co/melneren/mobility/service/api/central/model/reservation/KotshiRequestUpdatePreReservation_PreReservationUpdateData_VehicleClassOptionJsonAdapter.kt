/*
 * Maps `RequestUpdatePreReservation.PreReservationUpdateData.VehicleClassOption` to and from a
 * two-key JSON object. The JSON key `setCount` corresponds to the `count` property.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRequestUpdatePreReservation_PreReservationUpdateData_VehicleClassOptionJsonAdapter : NamedJsonAdapter<RequestUpdatePreReservation.PreReservationUpdateData.VehicleClassOption>("KotshiJsonAdapter(RequestUpdatePreReservation.PreReservationUpdateData.VehicleClassOption)") {
  /**
   * Index 0 is `optionId` and index 1 is `setCount`, matching the branches in `fromJson`.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "optionId",
      "setCount"
  )

  override fun fromJson(reader: JsonReader): RequestUpdatePreReservation.PreReservationUpdateData.VehicleClassOption? {
    // A JSON null yields a null option instead of an error.
    if (reader.peek() == JsonReader.Token.NULL) return (reader.readJsonValue() as RequestUpdatePreReservation.PreReservationUpdateData.VehicleClassOption?)
    reader.beginObject()
    var optionId: String? = null
    var countDefined: Boolean = false
    var count: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            optionId = reader.nextString()
          }
        }
        1 -> {
          // A null `setCount` is skipped, so the count stays undefined and is reported missing
          // below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // `nextInt` also accepts a quoted integer, but throws for values such as `1.5` that do
            // not fit an int exactly.
            count = reader.nextInt()
            countDefined = true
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
    var missingProperty: StringBuilder? = null
    if (optionId == null) {
      missingProperty = missingProperty.appendNullableError("optionId")
    }
    // For `{"optionId": "A"}` this records `count` together with its JSON key `setCount`. The
    // exception that follows names that field and the reader path.
    if (!countDefined && count == null) {
      missingProperty = missingProperty.appendNullableError("count", "setCount")
    }
    if (missingProperty != null) {
      throw JsonDataException(
          missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    val result = RequestUpdatePreReservation.PreReservationUpdateData.VehicleClassOption(
        optionId = optionId!!,
        count = count!!
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: RequestUpdatePreReservation.PreReservationUpdateData.VehicleClassOption?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("optionId")
    writer.value(value.optionId)
    writer.name("setCount")
    // The count goes out under `setCount`, widened to `Long` for the writer.
    writer.value(value.count.toLong())
    writer.endObject()
  }
}
