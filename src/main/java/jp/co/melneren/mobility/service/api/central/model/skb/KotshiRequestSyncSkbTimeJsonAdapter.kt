/*
 * Converts RequestSyncSkbTime to and from a JSON object holding internalReservationId and
 * postData. fromJson reads keys in any order and discards unknown keys and null values. After
 * endObject it requires both fields, reporting all absent ones in one JsonDataException. toJson
 * emits both fields, or a JSON null when given no value.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter

public class KotshiRequestSyncSkbTimeJsonAdapter :
    NamedJsonAdapter<RequestSyncSkbTime>("KotshiJsonAdapter(RequestSyncSkbTime)") {
  private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId",
      "postData")

  @Suppress("DuplicatedCode")
  public override fun fromJson(reader: JsonReader): RequestSyncSkbTime? {
    if (reader.peek() === NULL) return reader.nextNull() as RequestSyncSkbTime?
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
            // nextInt throws if the value does not fit an Int, for example 1.5 or a number beyond
            // Int range, so only whole numbers set the flag below.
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
    // Errors accumulate instead of being thrown one at a time, so an empty object {} yields a
    // single exception that names both internalReservationId and postData.
    var exception: StringBuilder? = null
    if (!__internalReservationId_set) {
      exception = exception.appendNullableError("internalReservationId")
    }
    if (_postData == null) {
      exception = exception.appendNullableError("postData")
    }
    if (exception != null) throw JsonDataException("$exception (at path ${reader.path})")
    return RequestSyncSkbTime(
        internalReservationId = _internalReservationId,
        postData = _postData!!
    )
  }

  @Suppress("DuplicatedCode")
  public override fun toJson(writer: JsonWriter, value: RequestSyncSkbTime?) {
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
