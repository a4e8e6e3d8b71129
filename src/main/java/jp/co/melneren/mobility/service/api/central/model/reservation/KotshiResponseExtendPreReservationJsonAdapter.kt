/*
 * Reads and writes the top-level reservation-extension response, whose only member is a
 * reservationCheckInfo object handled by the adapter Moshi resolves for that type. fromJson walks
 * the object once, keeps the last value seen for the known key and skips any other key. It then
 * throws a JsonDataException if reservationCheckInfo never arrived. toJson emits the same single
 * key.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseExtendPreReservationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseExtendPreReservation>("KotshiJsonAdapter(ResponseExtendPreReservation)") {
  /**
   * Looked up once at construction, so every parse and write reuses the same nested adapter.
   */
  private val responseExtendPreReservationReservationCheckInfoAdapter: JsonAdapter<ResponseExtendPreReservation.ReservationCheckInfo> = moshi.adapter<ResponseExtendPreReservation.ReservationCheckInfo>(ResponseExtendPreReservation.ReservationCheckInfo::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "reservationCheckInfo"
  )

  override fun fromJson(reader: JsonReader): ResponseExtendPreReservation? {
    // A JSON null is consumed and returned as a null response instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.readJsonValue() as ResponseExtendPreReservation?
    }
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var reservationCheckInfo: ResponseExtendPreReservation.ReservationCheckInfo? = null

    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            reservationCheckInfo = responseExtendPreReservationReservationCheckInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key and an explicit null both leave the variable null, so either case ends here as
    // an error.
    if (reservationCheckInfo == null) {
      _errorBuilder = _errorBuilder.appendNullableError("reservationCheckInfo")
    }
    if (_errorBuilder != null) {
      throw JsonDataException(_errorBuilder.append(" (at path ").append(reader.path)
          .append(')').toString())
    }
    return ResponseExtendPreReservation(
        reservationCheckInfo = reservationCheckInfo!!
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseExtendPreReservation?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("reservationCheckInfo")
    responseExtendPreReservationReservationCheckInfoAdapter.toJson(writer, value.reservationCheckInfo)
    writer.endObject()
  }
}
