/*
 * Serializes RequestUploadSkbLogs to a JSON object with internalReservationId and postData, and
 * parses it back. Parsing makes one pass over the object's members and keeps the last non-null
 * value seen for each known key. Presence is checked only after endObject, so a field given as
 * null fails the same way as an omitted field, with a JsonDataException.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter

public class KotshiRequestUploadSkbLogsJsonAdapter :
    NamedJsonAdapter<RequestUploadSkbLogs>("KotshiJsonAdapter(RequestUploadSkbLogs)") {
  private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId",
      "postData")

  @Suppress("DuplicatedCode")
  public override fun fromJson(reader: JsonReader): RequestUploadSkbLogs? {
    // A top-level JSON null yields a null request rather than an exception.
    if (reader.peek() === NULL) return reader.nextNull() as RequestUploadSkbLogs?
    reader.beginObject()
    var _internalReservationId: Int = 0
    var __internalReservationId_set: Boolean = false
    var _postData: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          if (reader.peek() === NULL) {
            reader.skipValue()
          } else {
            _internalReservationId = reader.nextInt()
            __internalReservationId_set = true
          }
        }
        1 -> {
          if (reader.peek() === NULL) {
            reader.skipValue()
          } else {
            _postData = reader.nextString()
          }
        }
      }
    }
    reader.endObject()
    var exception: StringBuilder? = null
    if (!__internalReservationId_set) {
      exception = exception.appendNullableError("internalReservationId")
    }
    // Leaving _postData null doubles as the missing marker, which works because a String, unlike
    // an Int, can hold null. The !! below cannot fail once this check passes.
    if (_postData == null) {
      exception = exception.appendNullableError("postData")
    }
    if (exception != null) throw JsonDataException("$exception (at path ${reader.path})")
    return RequestUploadSkbLogs(
        internalReservationId = _internalReservationId,
        postData = _postData!!
    )
  }

  @Suppress("DuplicatedCode")
  public override fun toJson(writer: JsonWriter, value: RequestUploadSkbLogs?) {
    // A null request is written as a JSON null, mirroring the null check at the start of fromJson.
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("internalReservationId")
    writer.value(value.internalReservationId)
    writer.name("postData")
    writer.value(value.postData)
    writer.endObject()
  }
}
