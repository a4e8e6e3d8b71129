/*
 * Converts ResponseCreatePreReservation to and from a JSON object that holds a nested
 * reservationCheckInfo object and an integer switchingTime. The nested object is read and written
 * entirely by an adapter that Moshi provides for
 * ResponseCreatePreReservation.ReservationCheckInfo. fromJson ignores unknown keys and requires
 * both known ones. A missing or null value for either is collected into one JsonDataException.
 * toJson writes both keys in that order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiResponseCreatePreReservationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseCreatePreReservation>("KotshiJsonAdapter(ResponseCreatePreReservation)") {
  /**
   * The nested adapter is obtained once when this adapter is constructed and reused for every
   * call.
   */
  private val responseCreatePreReservationReservationCheckInfoAdapter:
      JsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo> = moshi.adapter(
          ResponseCreatePreReservation.ReservationCheckInfo::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("reservationCheckInfo",
      "switchingTime")

  override fun fromJson(reader: JsonReader): ResponseCreatePreReservation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ResponseCreatePreReservation>()
    }
    reader.beginObject()
    var reservationCheckInfo: ResponseCreatePreReservation.ReservationCheckInfo? = null
    // 0 is just an initial value. switchingTime_set shows whether a real integer was parsed.
    var switchingTime: Int = 0
    var errorBuilder: StringBuilder? = null
    var switchingTime_set:kotlin.Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // The nested adapter consumes the whole sub-object. If it returns null, the check after
        // the loop reports reservationCheckInfo as missing.
        0 -> reservationCheckInfo =
            responseCreatePreReservationReservationCheckInfoAdapter.fromJson(reader)
        // A JSON null is skipped without setting the flag, so {"switchingTime": null} is rejected
        // like an absent key.
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          switchingTime = reader.nextInt()
          switchingTime_set = true
        }
      }
    }
    reader.endObject()
    
    // Both conditions are checked before throwing. For example, {} yields one message naming
    // reservationCheckInfo and switchingTime.
    if (reservationCheckInfo == null) {
      errorBuilder = errorBuilder.appendNullableError("reservationCheckInfo")
    }
    if (!switchingTime_set) {
      errorBuilder = errorBuilder.appendNullableError("switchingTime")
    }
    if (errorBuilder != null) {throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())}
    // The earlier null check guarantees reservationCheckInfo is set, so !! does not throw here.
    return ResponseCreatePreReservation(reservationCheckInfo!!, switchingTime)
  }

  override fun toJson(writer: JsonWriter, value_: ResponseCreatePreReservation?): Unit {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("reservationCheckInfo")
    // The nested value is written through the same adapter that reads it, which keeps the two
    // directions symmetric.
    responseCreatePreReservationReservationCheckInfoAdapter.toJson(writer, value_.reservationCheckInfo)
    writer.name("switchingTime")
    writer.value(value_.switchingTime)
    writer.endObject()
  }
}
