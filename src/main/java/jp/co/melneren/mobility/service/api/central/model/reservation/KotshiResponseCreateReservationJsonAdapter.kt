/*
 * Converts JSON objects to and from ResponseCreateReservation values with three required fields.
 * The Kotlin property internalResId maps to the JSON key internalReservationId, both when reading
 * and when writing. fromJson treats null like an absent key and reports all missing fields in one
 * JsonDataException.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiResponseCreateReservationJsonAdapter : NamedJsonAdapter<ResponseCreateReservation>("KotshiJsonAdapter(ResponseCreateReservation)") {

  /**
   * These are JSON key names, not property names, so index 0 matches "internalReservationId" even
   * though the value is stored in internalResId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId", "externalReservationId", "registrationCode")

  override fun fromJson(reader: JsonReader): ResponseCreateReservation? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // 0 is a legal id, so internalResIdDone, not the value, shows whether the key was read.
    var internalResId: kotlin.Int = 0
    var internalResIdDone: kotlin.Boolean = false
    var externalReservationId: kotlin.String? = null
    var registrationCode: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            internalResId = reader.nextInt()
            internalResIdDone = true
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            externalReservationId = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            registrationCode = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (internalResIdDone == false) {
      // Both the property name and the JSON key are passed, so that the error can name the field
      // in both forms.
      missingProperty = missingProperty.appendNullableError("internalResId", "internalReservationId")
    }
    if (externalReservationId == null) {
      missingProperty = missingProperty.appendNullableError("externalReservationId")
    }
    if (registrationCode == null) {
      missingProperty = missingProperty.appendNullableError("registrationCode")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The !! calls cannot fail here, because a null in either string would have thrown above.
    return ResponseCreateReservation(internalResId = internalResId, externalReservationId = externalReservationId!!, registrationCode = registrationCode!!)
  }

  override fun toJson(writer: JsonWriter, value: ResponseCreateReservation?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // The value is written under the JSON key, not the property name, so fromJson can read the
    // output back.
    writer.name("internalReservationId")
    writer.value(value.internalResId)
    writer.name("externalReservationId")
    writer.value(value.externalReservationId)
    writer.name("registrationCode")
    writer.value(value.registrationCode)
    writer.endObject()
  }
}
