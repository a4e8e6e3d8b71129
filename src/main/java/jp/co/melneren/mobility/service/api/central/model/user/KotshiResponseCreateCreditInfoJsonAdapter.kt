/*
 * Converts the JSON object that carries a single integer `cardSeq` to and from
 * `ResponseCreateCreditInfo`. `fromJson` treats a missing key and an explicit null alike, so
 * either one makes it throw instead of returning a default of 0. `toJson` writes the same key
 * back, which lets the two methods round-trip each other.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseCreateCreditInfoJsonAdapter : NamedJsonAdapter<ResponseCreateCreditInfo>("KotshiJsonAdapter(ResponseCreateCreditInfo)") {
  private val options: JsonReader.Options = JsonReader.Options.of("cardSeq")

  override fun fromJson(reader: JsonReader): ResponseCreateCreditInfo? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseCreateCreditInfo>()
    var cardSeq__java_lang_Integer_ = 0
    // The 0 above can't show whether the key was read, so this flag records that a real number was
    // seen. `{"cardSeq":0}` sets it, while `{}` leaves it false.
    var cardSeq__java_lang_Integer__isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is consumed and then ignored, so the flag stays false and the check below
        // reports `cardSeq` as missing.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          cardSeq__java_lang_Integer_ = reader.nextInt()
          cardSeq__java_lang_Integer__isSet = true
        }
        -1 -> {
          // `selectName` returned -1 without consuming the unknown name, so the name and its value
          // must both be skipped here, or the reader would stay stuck on them.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // `{"cardSeq":null}` ends up here with the flag unset and throws `JsonDataException` naming
    // `cardSeq` plus the reader's current path.
    if (!cardSeq__java_lang_Integer__isSet) error = error.appendNullableError("cardSeq")
    if (error != null) throw JsonDataException("${error.append(" (at path ").append(reader.path).append(')')}")
    return ResponseCreateCreditInfo(
        cardSeq = cardSeq__java_lang_Integer_)
  }

  override fun toJson(writer: JsonWriter, value: ResponseCreateCreditInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("cardSeq")
    // `JsonWriter` takes integral numbers as `Long`, so the `Int` is widened, and 7 is written as
    // `7`.
    writer.value(value.cardSeq.toLong())
    writer.endObject()
  }
}
