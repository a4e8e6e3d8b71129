/*
 * Reads and writes the push metadata object as JSON through Moshi's streaming API. Reading walks
 * the object once, keeps string values for the three known keys and skips all other keys. It never
 * fails on a missing key, because an absent or null key falls back to the MetaData default.
 * Writing always emits all three keys in a fixed order.
 */
package jp.co.melneren.mobility.service.service

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import jp.co.melneren.mobility.service.service.MessagingService.MetaData
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JSON Adapter for [MetaData].
 */
class MetaDataJsonAdapter : NamedJsonAdapter<MetaData>("KotshiJsonAdapter(MessagingService.MetaData)") {

  private val options: JsonReader.Options =
      JsonReader.Options.of("controlCode", "internalMemberId", "internalReservationId")

  override fun fromJson(reader: JsonReader): MetaData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var controlCode: String? = null
    var internalMemberId: String? = null
    var internalReservationId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown name without consuming
      // it, which is why that branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else controlCode = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else internalMemberId = reader.nextString()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else internalReservationId = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Copying from a default instance keeps the defaults for keys that were absent or null. For
    // example, an object holding only controlCode "41" gives empty member and reservation ids.
    val result = MetaData()
    return result.copy(
        controlCode = controlCode ?: result.controlCode,
        internalMemberId = internalMemberId ?: result.internalMemberId,
        internalReservationId = internalReservationId ?: result.internalReservationId)
  }

  override fun toJson(writer: JsonWriter, value: MetaData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("controlCode")
    writer.value(value.controlCode)
    writer.name("internalMemberId")
    writer.value(value.internalMemberId)
    writer.name("internalReservationId")
    writer.value(value.internalReservationId)
    writer.endObject()
  }
}
