/*
 * Converts ResponseUpdatePreReservation to and from a JSON object with a single key,
 * reservationCheckInfo. The nested object is handed to the ReservationInfo adapter taken from
 * Moshi. Reading fails with JsonDataException when that key is absent or when its value parses to
 * null. Writing always emits the wrapper object with that one key.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiResponseUpdatePreReservationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseUpdatePreReservation>("KotshiJsonAdapter(ResponseUpdatePreReservation)") {
  private val reservationInfoAdapter: JsonAdapter<ResponseUpdatePreReservation.ReservationInfo> = moshi.adapter<ResponseUpdatePreReservation.ReservationInfo>(ResponseUpdatePreReservation.ReservationInfo::class.java)

  /**
   * Index 0 is the only known name; every other key falls to the -1 branch and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reservationCheckInfo")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ResponseUpdatePreReservation? {
    var reservationInfo: ResponseUpdatePreReservation.ReservationInfo? = null
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0  -> {
          // There is no null pre-check here: a JSON null goes to the nested adapter, and a null
          // result is caught by the required check below.
          reservationInfo = reservationInfoAdapter.fromJson(reader)
        }
        -1  -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    if (reservationInfo == null) {
      result = result.appendNullableError("reservationCheckInfo")
    }
    if (result !== null) {
      throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    } else {
      // The assertion holds because a null reservationInfo would have thrown above.
      return ResponseUpdatePreReservation(reservationInfo!!)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ResponseUpdatePreReservation?) {
    if (value === null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("reservationCheckInfo")
    reservationInfoAdapter.toJson(writer, value.reservationCheckInfo)
    writer.endObject()
  }
}
