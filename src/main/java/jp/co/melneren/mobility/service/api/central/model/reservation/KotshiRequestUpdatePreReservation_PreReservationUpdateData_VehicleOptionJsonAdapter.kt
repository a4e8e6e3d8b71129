/*
 * Maps `RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption` to and from a JSON
 * object with `optionId` and `candidateType`. Both fields are required and non-null when reading,
 * and unknown keys are skipped.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRequestUpdatePreReservation_PreReservationUpdateData_VehicleOptionJsonAdapter : NamedJsonAdapter<RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption>("KotshiJsonAdapter(RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption)") {
  /**
   * The order fixes `selectName` results: `optionId` is 0 and `candidateType` is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "optionId",
      "candidateType"
  )

  override fun fromJson(reader: JsonReader): RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption? {
    // A JSON null element becomes a null option instead of an exception.
    if (reader.peek() == JsonReader.Token.NULL) return (reader.readJsonValue() as RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption?)
    reader.beginObject()
    var optionId: String? = null
    var candidateTypeDefined: Boolean = false
    var candidateType: Int? = null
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
          // A null `candidateType` counts as missing, because the defined flag is set only when an
          // int is read.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            candidateType = reader.nextInt()
            candidateTypeDefined = true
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
    // `optionId` has no flag, so an absent key and an explicit null both land here.
    if (optionId == null) {
      missingProperty = missingProperty.appendNullableError("optionId")
    }
    // For `{"optionId": "X", "candidateType": null}` this branch records `candidateType`, and the
    // exception below reports it at the current path.
    if (!candidateTypeDefined && candidateType == null) {
      missingProperty = missingProperty.appendNullableError("candidateType")
    }
    if (missingProperty != null) {
      throw JsonDataException(
          missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    val result = RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption(
        optionId = optionId!!,
        candidateType = candidateType!!
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("optionId")
    writer.value(value.optionId)
    writer.name("candidateType")
    // The int is widened to `Long` because `JsonWriter.value` takes a long for integers.
    writer.value(value.candidateType.toLong())
    writer.endObject()
  }
}
