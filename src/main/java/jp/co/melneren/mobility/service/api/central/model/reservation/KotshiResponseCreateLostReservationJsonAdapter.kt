/*
 * Parses and writes ResponseCreateLostReservation as a JSON object holding an integer
 * internalReservationId and a string externalReservationId. fromJson skips unknown keys and treats
 * a JSON null the same as a missing key for both fields. Any missing field raises one
 * JsonDataException listing them all. toJson writes both keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiResponseCreateLostReservationJsonAdapter : NamedJsonAdapter<ResponseCreateLostReservation>("KotshiJsonAdapter(ResponseCreateLostReservation)") {
  private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId", "externalReservationId")

  override fun fromJson(reader: JsonReader): ResponseCreateLostReservation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ResponseCreateLostReservation>()
    }
    reader.beginObject()
    // Starts at 0 only so it can be assigned. The flag below, not this value, decides whether the
    // id was supplied.
    var internalReservationId: Int = 0
    var externalReservationId: String? = null
    var errorBuilder: StringBuilder? = null
    var internalReservationId_set:kotlin.Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          internalReservationId = reader.nextInt()
          internalReservationId_set = true
        }
        // A null external id is skipped, leaving the local null so the later check reports it.
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else externalReservationId = reader.nextString()
      }
    }
    reader.endObject()
    
    // Both checks run before throwing. For example, {"internalReservationId": 5} fails naming only
    // externalReservationId.
    if (!internalReservationId_set) {
      errorBuilder = errorBuilder.appendNullableError("internalReservationId")
    }
    if (externalReservationId == null) {
      errorBuilder = errorBuilder.appendNullableError("externalReservationId")
    }
    if (errorBuilder != null) {throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())}
    // externalReservationId is known to be non-null here because the null check above would have
    // thrown.
    return ResponseCreateLostReservation(internalReservationId, externalReservationId!!)
  }

  override fun toJson(writer: JsonWriter, value_: ResponseCreateLostReservation?): Unit {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("internalReservationId")
    writer.value(value_.internalReservationId)
    writer.name("externalReservationId")
    // The value is written as a string. A null here would become JSON null, which this adapter's
    // own fromJson would reject.
    writer.value(value_.externalReservationId)
    writer.endObject()
  }
}
