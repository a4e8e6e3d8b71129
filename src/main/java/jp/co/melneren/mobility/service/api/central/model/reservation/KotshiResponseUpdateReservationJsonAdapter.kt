/*
 * Converts `ResponseUpdateReservation` to and from JSON. The JSON name `internalReservationId`
 * maps onto the property `internalResId`, and `fromJson` requires both of its fields. Nulls and
 * unknown names are skipped during reading. `toJson` writes the two fields back under the JSON
 * names.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiResponseUpdateReservationJsonAdapter : NamedJsonAdapter<ResponseUpdateReservation>("KotshiJsonAdapter(ResponseUpdateReservation)") {
  private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId", "externalReservationId")

  override fun fromJson(reader: JsonReader): ResponseUpdateReservation? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    // The `Int` cannot signal absence by itself, so `internalResId_isSet` turns true only when a
    // non-null number is read; a present 0 still counts as set.
    var internalResId: Int = 0
    var internalResId_isSet: Boolean = false
    var externalReservationId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          internalResId = reader.nextInt()
            internalResId_isSet = true;
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue(); continue; }
          externalReservationId = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    if (!internalResId_isSet)
      // Passes both the property name and the JSON name, so the error message can refer to the key
      // the payload should have carried.
      error = error.appendNullableError("internalResId", "internalReservationId")
    if (externalReservationId == null)
      error = error.appendNullableError("externalReservationId")
    if (error != null)
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    // Reached only when both checks passed, so the `!!` holds.
    return ResponseUpdateReservation(internalResId, externalReservationId!!)
  }

  override fun toJson(writer: JsonWriter, value: ResponseUpdateReservation?) {
    if (value == null) { writer.nullValue(); return }
    writer.beginObject()
      writer.name("internalReservationId")
        writer.value(value.internalResId.toLong())
      writer.name("externalReservationId")
        writer.value(value.externalReservationId)
    writer.endObject()
  }
}
