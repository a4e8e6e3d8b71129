/*
 * Converts one card object to and from `ResponseGetCreditInfo.CreditCard`, mapping eight JSON keys
 * to constructor parameters. Three of the keys have names that differ from their properties:
 * `cardNo` maps to `number`, `cardValidFlag` to `isValid`, and `defaultFlag` to `isDefault`.
 * `fromJson` requires all eight, treats a null as missing, and reports every missing one in a
 * single exception. `toJson` writes them back under the JSON names.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import jp.co.melneren.mobility.service.api.central.model.user.ResponseGetCreditInfo.CreditCard
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseGetCreditInfo_CreditCardJsonAdapter : NamedJsonAdapter<CreditCard>("KotshiJsonAdapter(ResponseGetCreditInfo.CreditCard)") {
  /**
   * These are JSON names, not property names. Each name's index here is the branch number used
   * below, from 0 (`cardSeq`) to 7 (`defaultFlag`).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardSeq", "holderName", "cardNo",
      "expire", "cardName", "brand", "cardValidFlag", "defaultFlag")

  override fun fromJson(reader: JsonReader): CreditCard? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CreditCard>()
    var cardSeq__java_lang_Integer_ = 0
    var cardSeq__java_lang_Integer__isSet = false
    var holderName__java_lang_String_: String? = null
    var number__java_lang_String_: String? = null
    var expire__java_lang_String_: String? = null
    var cardName__java_lang_String_: String? = null
    var brand__java_lang_String_: String? = null
    // The two boolean properties each get a presence flag, because a default of false can't be
    // told apart from a `false` read from the input.
    var isValid__boolean_ = false
    var isValid__boolean__isSet = false
    var isDefault__boolean_ = false
    var isDefault__boolean__isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Non-string fields go through typed reads: `nextInt` for `cardSeq` and `nextBoolean` for
        // the flags. A value that doesn't match its type makes the reader throw instead of being
        // skipped.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          cardSeq__java_lang_Integer_ = reader.nextInt()
          cardSeq__java_lang_Integer__isSet = true
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          holderName__java_lang_String_ = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          number__java_lang_String_ = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          expire__java_lang_String_ = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          cardName__java_lang_String_ = reader.nextString()
        }
        5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          brand__java_lang_String_ = reader.nextString()
        }
        // The value read for `cardValidFlag` is stored in `isValid`, and its presence is tracked
        // separately.
        6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          isValid__boolean_ = reader.nextBoolean()
          isValid__boolean__isSet = true
        }
        7 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          isDefault__boolean_ = reader.nextBoolean()
          isDefault__boolean__isSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each check appends to one shared builder, so all missing fields appear in a single
    // exception, in constructor order.
    var error: StringBuilder? = null
    if (!cardSeq__java_lang_Integer__isSet) error = error.appendNullableError("cardSeq")
    if (holderName__java_lang_String_ == null) error = error.appendNullableError("holderName")
    // When the property and JSON names differ, both are passed, so a missing `cardNo` is reported
    // under `number` and under `cardNo`.
    if (number__java_lang_String_ == null) error = error.appendNullableError("number", "cardNo")
    if (expire__java_lang_String_ == null) error = error.appendNullableError("expire")
    if (cardName__java_lang_String_ == null) error = error.appendNullableError("cardName")
    if (brand__java_lang_String_ == null) error = error.appendNullableError("brand")
    if (!isValid__boolean__isSet) error = error.appendNullableError("isValid", "cardValidFlag")
    if (!isDefault__boolean__isSet) error = error.appendNullableError("isDefault", "defaultFlag")
    // For an object that lacks only `brand` and `defaultFlag`, the message names those two fields
    // and then adds the reader's path.
    if (error != null) throw JsonDataException("${error.append(" (at path ").append(reader.path).append(')')}")
    // All the `!!` checks hold, because the throw above has already rejected every null string.
    return CreditCard(
        cardSeq = cardSeq__java_lang_Integer_,
        holderName = holderName__java_lang_String_!!,
        number = number__java_lang_String_!!,
        expire = expire__java_lang_String_!!,
        cardName = cardName__java_lang_String_!!,
        brand = brand__java_lang_String_!!,
        isValid = isValid__boolean_,
        isDefault = isDefault__boolean_)
  }

  override fun toJson(writer: JsonWriter, value: CreditCard?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("cardSeq")
    writer.value(value.cardSeq.toLong())
    writer.name("holderName")
    writer.value(value.holderName)
    // Output uses the JSON names, not the property names. `number` is written as `cardNo`, and the
    // booleans are written as `cardValidFlag` and `defaultFlag`.
    writer.name("cardNo")
    writer.value(value.number)
    writer.name("expire")
    writer.value(value.expire)
    writer.name("cardName")
    writer.value(value.cardName)
    writer.name("brand")
    writer.value(value.brand)
    writer.name("cardValidFlag")
    writer.value(value.isValid)
    writer.name("defaultFlag")
    writer.value(value.isDefault)
    writer.endObject()
  }
}
