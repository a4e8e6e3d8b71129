/*
 * Maps RequestGetSkbStatus to and from a JSON object whose keys are internalReservationId and
 * issueId, with the latter held in the property skbKeyIssueId. fromJson collects values in a
 * single pass, ignoring unknown keys and JSON nulls. It then validates both fields together and
 * throws a JsonDataException with the reader path if either is missing. toJson writes the same two
 * keys back.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter

public class KotshiRequestGetSkbStatusJsonAdapter :
    NamedJsonAdapter<RequestGetSkbStatus>("KotshiJsonAdapter(RequestGetSkbStatus)") {
  private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId",
      "issueId")

  @Suppress("DuplicatedCode")
  public override fun fromJson(reader: JsonReader): RequestGetSkbStatus? {
    if (reader.peek() === NULL) return reader.nextNull() as RequestGetSkbStatus?
    reader.beginObject()
    var _internalReservationId: Int = 0
    var __internalReservationId_set: Boolean = false
    var _skbKeyIssueId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unmatched name and its value must be consumed, or the next hasNext and
          // selectName calls would fall out of step with the stream.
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
            _skbKeyIssueId = reader.nextString()
          }
        }
      }
    }
    reader.endObject()
    var exception: StringBuilder? = null
    if (!__internalReservationId_set) {
      exception = exception.appendNullableError("internalReservationId")
    }
    if (_skbKeyIssueId == null) {
      // Passes both the property name and the JSON key, so the message can relate skbKeyIssueId to
      // the issueId key it is read from.
      exception = exception.appendNullableError("skbKeyIssueId", "issueId")
    }
    if (exception != null) throw JsonDataException("$exception (at path ${reader.path})")
    return RequestGetSkbStatus(
        internalReservationId = _internalReservationId,
        skbKeyIssueId = _skbKeyIssueId!!
    )
  }

  @Suppress("DuplicatedCode")
  public override fun toJson(writer: JsonWriter, value: RequestGetSkbStatus?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("internalReservationId")
    writer.value(value.internalReservationId)
    writer.name("issueId")
    writer.value(value.skbKeyIssueId)
    writer.endObject()
  }
}
