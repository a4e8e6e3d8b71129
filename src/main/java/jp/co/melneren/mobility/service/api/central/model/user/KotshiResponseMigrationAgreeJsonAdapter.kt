/*
 * Reads and writes ResponseMigrationAgree, which holds a mobile number string and a flag. It needs
 * no other adapters, so it takes no Moshi instance and uses the reader's primitive methods
 * directly.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseMigrationAgreeJsonAdapter : NamedJsonAdapter<ResponseMigrationAgree>("KotshiJsonAdapter(ResponseMigrationAgree)") {
  private val options: JsonReader.Options = JsonReader.Options.of("mobileNumber",
      "smsAuthAvoidFlag")

  override fun fromJson(reader: JsonReader): ResponseMigrationAgree? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseMigrationAgree>()
    reader.beginObject()
    var mobileNumber: String? = null
    var smsAuthAvoidFlag: Boolean? = null
    var error: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // nextString also accepts a JSON number and returns its text, so "mobileNumber":123 gives
        // "123". nextBoolean throws on anything other than true or false.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else mobileNumber = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else smsAuthAvoidFlag = reader.nextBoolean()
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key sent as null is skipped above, so it fails here the same way as a missing key.
    if (mobileNumber == null) error = error.appendNullableError("mobileNumber")
    if (smsAuthAvoidFlag == null) error = error.appendNullableError("smsAuthAvoidFlag")
    if (error != null) {
      error.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error.toString())
    }
    return ResponseMigrationAgree(
        mobileNumber!!,
        smsAuthAvoidFlag!!
    )
  }

  /**
   * Writes the keys in the order of the option table, under the same names fromJson accepts.
   */
  override fun toJson(writer: JsonWriter, value: ResponseMigrationAgree?) {
    if (value == null) {
      writer.nullValue(); return
    }
    writer.beginObject()
    writer.name("mobileNumber")
    writer.value(value.mobileNumber)
    writer.name("smsAuthAvoidFlag")
    writer.value(value.smsAuthAvoidFlag)
    writer.endObject()
  }
}
