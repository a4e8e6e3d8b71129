/*
 * Reads and writes ReqCReservationVehicleClassOptionId as a JSON object with two required keys,
 * optionId and setCount. fromJson matches names by their index in the options table, skips unknown
 * keys and explicit nulls, and reports every absent key in one JsonDataException before
 * constructing the object. toJson writes both keys in the same order. It holds no delegate
 * adapters, so it needs no Moshi instance.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateReservation.ReqCReservationVehicleClassOptionId

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class KotshiRequestCreateReservation_ReqCReservationVehicleClassOptionIdJsonAdapter : NamedJsonAdapter<ReqCReservationVehicleClassOptionId>("KotshiJsonAdapter(RequestCreateReservation.ReqCReservationVehicleClassOptionId)") {

  private val options: JsonReader.Options = JsonReader.Options.of("optionId", "setCount")

  override fun fromJson(reader: JsonReader): ReqCReservationVehicleClassOptionId? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var optionId: String? = null
    var setCount: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          optionId = reader.nextString()
        }
        // setCount must fit an Int, because nextInt throws for fractional or out-of-range numbers.
        // A null value here counts as missing.
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          setCount = reader.nextInt()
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
    // For example, {"optionId":"A"} fails here, with only setCount named in the message, followed
    // by the reader path.
    if (optionId == null) errorBuilder = errorBuilder.appendNullableError("optionId")
    if (setCount == null) errorBuilder = errorBuilder.appendNullableError("setCount")
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    return ReqCReservationVehicleClassOptionId(
        optionId = optionId!!,
        setCount = setCount!!
    )

  }

  override fun toJson(writer: JsonWriter, value: ReqCReservationVehicleClassOptionId?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("optionId")
    writer.value(value.optionId)
    writer.name("setCount")
    writer.value(value.setCount)
    writer.endObject()
  }

}
