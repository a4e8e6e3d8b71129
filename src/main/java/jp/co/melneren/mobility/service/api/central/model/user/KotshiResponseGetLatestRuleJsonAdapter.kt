/*
 * Converts the latest-rule response, a version string plus a rule text, to and from
 * `ResponseGetLatestRule`. The version is read and written directly as a string. The text always
 * goes through a separate `String` adapter that the `Moshi` instance selects using the
 * `En2LineFeedString` qualifier, on both reading and writing. Both fields are required.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.service.json.adapter.En2LineFeedString
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseGetLatestRuleJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetLatestRule>("KotshiJsonAdapter(ResponseGetLatestRule)") {
  /**
   * Passing the annotation class as a qualifier tells Moshi to return the adapter registered for
   * `String` together with `En2LineFeedString`, rather than the plain string adapter.
   */
  private val en2LineFeedStringStringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, En2LineFeedString::class.java)

  /**
   * The JSON keys are in lowercase (`rulever` and `ruletext`), while the properties are
   * `ruleVersion` and `ruleText`.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rulever", "ruletext")

  override fun fromJson(reader: JsonReader): ResponseGetLatestRule? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseGetLatestRule>()
    var ruleVersion__java_lang_String_: String? = null
    var ruleText__java_lang_String_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          ruleVersion__java_lang_String_ = reader.nextString()
        }
        // The rule text is passed to the qualified adapter even when it is null. If that adapter
        // yields null, the field is reported as missing.
        1 -> {
          ruleText__java_lang_String_ = en2LineFeedStringStringAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // The error names both the property and the JSON key, for example `ruleVersion` together with
    // `rulever`.
    if (ruleVersion__java_lang_String_ == null) error = error.appendNullableError("ruleVersion", "rulever")
    if (ruleText__java_lang_String_ == null) error = error.appendNullableError("ruleText", "ruletext")
    if (error != null) throw JsonDataException("${error.append(" (at path ").append(reader.path).append(')')}")
    return ResponseGetLatestRule(
        ruleVersion = ruleVersion__java_lang_String_!!,
        ruleText = ruleText__java_lang_String_!!)
  }

  override fun toJson(writer: JsonWriter, value: ResponseGetLatestRule?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("rulever")
    writer.value(value.ruleVersion)
    writer.name("ruletext")
    // The text is written through the same qualified adapter, so whatever that adapter changes on
    // reading, it also handles on writing.
    en2LineFeedStringStringAdapter.toJson(writer, value.ruleText)
    writer.endObject()
  }
}
