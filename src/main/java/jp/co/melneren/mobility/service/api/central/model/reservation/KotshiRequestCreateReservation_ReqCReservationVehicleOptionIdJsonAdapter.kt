/*
 * Reads and writes ReqCReservationVehicleOptionId as a JSON object with two required keys,
 * optionId and candidateType. fromJson matches names by their index in the options table, skips
 * unknown keys and explicit nulls, and reports every absent key in one JsonDataException before
 * constructing the object. toJson writes both keys in the same order. It holds no delegate
 * adapters, so it needs no Moshi instance.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateReservation.ReqCReservationVehicleOptionId

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class KotshiRequestCreateReservation_ReqCReservationVehicleOptionIdJsonAdapter : NamedJsonAdapter<ReqCReservationVehicleOptionId>("KotshiJsonAdapter(RequestCreateReservation.ReqCReservationVehicleOptionId)") {

  private val options: JsonReader.Options = JsonReader.Options.of("optionId", "candidateType")

  override fun fromJson(reader: JsonReader): ReqCReservationVehicleOptionId? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var optionId: String? = null
    var candidateType: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          optionId = reader.nextString()
        }
        // candidateType must fit an Int, because nextInt throws for fractional or out-of-range
        // numbers. A null value here counts as missing.
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          candidateType = reader.nextInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // For example, {"candidateType":1} fails here, with only optionId named in the message,
    // followed by the reader path.
    if (optionId == null) errorBuilder = errorBuilder.appendNullableError("optionId")
    if (candidateType == null) errorBuilder = errorBuilder.appendNullableError("candidateType")
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    return ReqCReservationVehicleOptionId(
        optionId = optionId!!,
        candidateType = candidateType!!
    )

  }

  override fun toJson(writer: JsonWriter, value: ReqCReservationVehicleOptionId?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("optionId")
    writer.value(value.optionId)
    writer.name("candidateType")
    writer.value(value.candidateType)
    writer.endObject()
  }

}
