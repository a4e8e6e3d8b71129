/*
 * Reads and writes RequestExtendPreReservation as a JSON object whose single required key,
 * preReservationExtendData, holds the nested data. In both directions the inner object goes to the
 * PreReservationExtendData adapter obtained from Moshi in the constructor, so that adapter, not
 * this one, decides the inner format. Unknown keys are skipped. An absent inner value ends in a
 * JsonDataException that names the key and gives the reader path.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.api.central.model.reservation.RequestExtendPreReservation.PreReservationExtendData

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KotshiRequestExtendPreReservationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestExtendPreReservation>("KotshiJsonAdapter(RequestExtendPreReservation)") {
  /**
   * Resolved once when this adapter is built, so a failing lookup for PreReservationExtendData
   * surfaces at construction time.
   */
  private val requestExtendPreReservationPreReservationExtendDataAdapter: JsonAdapter<PreReservationExtendData> = moshi.adapter(PreReservationExtendData::class.javaObjectType)

  private val options: JsonReader.Options = JsonReader.Options.of("preReservationExtendData")

  override fun fromJson(reader: JsonReader): RequestExtendPreReservation? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var preReservationExtendData: PreReservationExtendData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> preReservationExtendData = requestExtendPreReservationPreReservationExtendDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // If the nested adapter returns null, for instance on a JSON null, that is reported here
    // exactly like a missing key.
    if (preReservationExtendData == null) errorBuilder = errorBuilder.appendNullableError("preReservationExtendData")
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    return RequestExtendPreReservation(
        preReservationExtendData = preReservationExtendData!!
    )

  }

  override fun toJson(writer: JsonWriter, value: RequestExtendPreReservation?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("preReservationExtendData")
    // The nested adapter writes the whole inner object, so this adapter adds only the wrapping key
    // and braces.
    requestExtendPreReservationPreReservationExtendDataAdapter.toJson(writer, value.preReservationExtendData)
    writer.endObject()
  }

}
