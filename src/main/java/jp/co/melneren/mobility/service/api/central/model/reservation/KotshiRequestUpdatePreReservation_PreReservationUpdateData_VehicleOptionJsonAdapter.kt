package jp.co.melneren.mobility.service.api.central.model.reservation

import typeutil.JsonDataException
import typeutil.JsonReader
import typeutil.JsonWriter
import app.result.a_2
import app.result.b_2

/**
 * VehicleOption needs both optionId and candidateType. A null or absent value for either makes
 * fromJson throw JsonDataException.
 */
class KotshiRequestUpdatePreReservation_PreReservationUpdateData_VehicleOptionJsonAdapter : b_2<RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption>("KotshiJsonAdapter(RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "optionId",
      "candidateType"
  )

  override fun fromJson(reader: JsonReader): RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption? {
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
          // An explicit null leaves candidateTypeDefined false, so it is handled the same as an
          // absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // Fractional or out-of-range numbers make nextInt throw instead of being rounded.
            candidateType = reader.nextInt()
            candidateTypeDefined = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed to step past an unknown key and its whole value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (optionId == null) {
      missingProperty = a_2.a(missingProperty, "optionId")
    }
    // Checked after optionId and before the throw, so one exception lists every missing field.
    if (!candidateTypeDefined && candidateType == null) {
      missingProperty = a_2.a(missingProperty, "candidateType")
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
    // Widened to Long for the numeric overload; fromJson reads it back with nextInt.
    writer.value(value.candidateType.toLong())
    writer.endObject()
  }
}
