/*
 * Converts the error body of an extend request to and from JSON, using a single required
 * extendPossibleDate timestamp. Parsing relies on the OffsetDateTime adapter from the supplied
 * Moshi instance and skips any other keys. If the key is absent, or the adapter returns null,
 * fromJson throws a JsonDataException that includes the reader path.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import org.threeten.bp.OffsetDateTime
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiResponseExtendUseErrorJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseExtendUseError>("KotshiJsonAdapter(ResponseExtendUseError)")
        {
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.javaObjectType)
  private val options: JsonReader.Options = JsonReader.Options.of("extendPossibleDate")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ResponseExtendUseError? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var extendPossibleDate: OffsetDateTime? = null
    while (reader.hasNext()) {
      val __name__ = reader.selectName(options)
      when (__name__) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // This field is parsed entirely by the delegate, so the meaning of a JSON null here
          // depends on that adapter. A null result is then caught by the check below.
          extendPossibleDate = offsetDateTimeAdapter.fromJson(reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // With only one required field, the message names extendPossibleDate only when that value is
    // missing.
    var _missingError: StringBuilder? = null
    if (extendPossibleDate == null) {
      _missingError = _missingError.appendNullableError("extendPossibleDate")
    }
    if (_missingError != null) {
      throw JsonDataException("$_missingError (at path ${reader.path})")
    }
    return ResponseExtendUseError(extendPossibleDate!!)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ResponseExtendUseError?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("extendPossibleDate")
    // The timestamp's JSON form comes from the same delegate adapter that reads it, so reading and
    // writing stay symmetric.
    offsetDateTimeAdapter.toJson(writer, value.extendPossibleDate)
    writer.endObject()
  }
}
