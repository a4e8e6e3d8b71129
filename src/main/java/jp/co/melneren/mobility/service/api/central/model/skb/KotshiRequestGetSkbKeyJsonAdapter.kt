/*
 * Reads and writes RequestGetSkbKey as a JSON object with the keys internalReservationId and
 * sdkToken, using Moshi's streaming reader and writer. fromJson takes keys in any order and skips
 * unknown ones. Only after the object closes does it check that both fields were read, throwing
 * one JsonDataException that names every missing field along with the reader path. toJson writes
 * both keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter

public class KotshiRequestGetSkbKeyJsonAdapter : NamedJsonAdapter<RequestGetSkbKey>("KotshiJsonAdapter(RequestGetSkbKey)") {
  /**
   * Index order is the contract with the when branches in fromJson: selectName returns 0 for
   * internalReservationId and 1 for sdkToken.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId",
      "sdkToken")

  @Suppress("DuplicatedCode")
  public override fun fromJson(reader: JsonReader): RequestGetSkbKey? {
    if (reader.peek() === NULL) return reader.nextNull() as RequestGetSkbKey?
    reader.beginObject()
    var _internalReservationId: Int = 0
    // An Int has no null to mark absence, so this flag records whether a value was read, and the 0
    // above is never returned unset.
    var __internalReservationId_set: Boolean = false
    var _sdkToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is consumed but leaves the field unset, so it is reported as missing.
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
            _sdkToken = reader.nextString()
          }
        }
      }
    }
    reader.endObject()
    var exception: StringBuilder? = null
    if (!__internalReservationId_set) {
      exception = exception.appendNullableError("internalReservationId")
    }
    if (_sdkToken == null) {
      exception = exception.appendNullableError("sdkToken")
    }
    if (exception != null) throw JsonDataException("$exception (at path ${reader.path})")
    return RequestGetSkbKey(
        internalReservationId = _internalReservationId,
        sdkToken = _sdkToken!!
    )
  }

  @Suppress("DuplicatedCode")
  public override fun toJson(writer: JsonWriter, value: RequestGetSkbKey?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("internalReservationId")
    writer.value(value.internalReservationId)
    writer.name("sdkToken")
    writer.value(value.sdkToken)
    writer.endObject()
  }
}
