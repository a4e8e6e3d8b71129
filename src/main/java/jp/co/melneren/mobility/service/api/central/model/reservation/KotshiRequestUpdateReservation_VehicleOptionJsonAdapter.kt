/*
 * Reads and writes RequestUpdateReservation.VehicleOption as a JSON object with an optionId string
 * and a candidateType integer. Both keys are required. fromJson gathers every missing one into one
 * JsonDataException rather than stopping at the first. toJson always writes both keys.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiRequestUpdateReservation_VehicleOptionJsonAdapter : NamedJsonAdapter<RequestUpdateReservation.VehicleOption>("KotshiJsonAdapter(RequestUpdateReservation.VehicleOption)") {
  private val options: JsonReader.Options = JsonReader.Options.of("optionId", "candidateType")

  override fun fromJson(reader: JsonReader): RequestUpdateReservation.VehicleOption? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<RequestUpdateReservation.VehicleOption>()
    }
    reader.beginObject()
    var optionId: String? = null
    // 0 is only a placeholder. candidateType_set shows whether an integer was really read.
    var candidateType: Int = 0
    var errorBuilder: StringBuilder? = null
    var candidateType_set:kotlin.Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null leaves optionId null, and the check after the loop then reports it as
        // missing.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else optionId = reader.nextString()
        // A null candidateType is skipped without setting the flag, so it counts as missing.
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          candidateType = reader.nextInt()
          candidateType_set = true
        }
      }
    }
    reader.endObject()
    
    // The checks run in sequence into the same builder. For example, {} produces one exception
    // that names both optionId and candidateType.
    if (optionId == null) {
      errorBuilder = errorBuilder.appendNullableError("optionId")
    }
    if (!candidateType_set) {
      errorBuilder = errorBuilder.appendNullableError("candidateType")
    }
    if (errorBuilder != null) {throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())}
    // The check above throws whenever optionId is null, so the !! cannot fail here.
    return RequestUpdateReservation.VehicleOption(optionId!!, candidateType)
  }

  override fun toJson(writer: JsonWriter, value_: RequestUpdateReservation.VehicleOption?): Unit {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("optionId")
    writer.value(value_.optionId)
    writer.name("candidateType")
    writer.value(value_.candidateType)
    writer.endObject()
  }
}
