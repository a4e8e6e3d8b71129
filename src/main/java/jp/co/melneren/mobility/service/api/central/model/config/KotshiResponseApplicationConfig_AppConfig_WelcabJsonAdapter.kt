/*
 * Reads and writes the Welcab config entry, an object with one optional optionId string. Unlike
 * the sibling adapters it checks nothing after the loop, so {} and {"optionId":null} both give a
 * Welcab whose optionId is null. Failures come only from malformed JSON or an optionId that is
 * neither a string nor a number.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiResponseApplicationConfig_AppConfig_WelcabJsonAdapter :
    NamedJsonAdapter<ResponseApplicationConfig.AppConfig.Welcab>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.Welcab)") {
  private val options: JsonReader.Options = JsonReader.Options.of("optionId")

  override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppConfig.Welcab? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull() as ResponseApplicationConfig.AppConfig.Welcab?
    reader.beginObject()
    var optionId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // unknown key: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
              } else {
                optionId = reader.nextString()
              }
        }
      }
    }
    reader.endObject()
    // optionId is passed on even when null, because no key here is required.
    return ResponseApplicationConfig.AppConfig.Welcab(optionId)
  }

  override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppConfig.Welcab?) {
    if (value == null) {
          writer.nullValue()
        } else {
          writer.beginObject()
          writer.name("optionId")
          // When optionId is null, Moshi omits the key unless serializeNulls is set, so the output
          // may be {}.
          writer.value(value.optionId)
          writer.endObject()
        }
  }
}
