/*
 * Converts a search-conditions object to and from a JSON object with the single key "OptionId",
 * which is capitalised unlike the Kotlin property. Reading skips unknown keys and leaves optionId
 * null when the key is missing or holds JSON null. Writing always emits the key, and a null
 * optionId becomes a JSON null.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseApplicationConfig_SearchConditionsJsonAdapter :
        NamedJsonAdapter<ResponseApplicationConfig.SearchConditions>("KotshiJsonAdapter(ResponseApplicationConfig.SearchConditions)")
        {

  /**
   * The capitalised name must match the one written in toJson, or written output would not read
   * back.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("OptionId")

  override fun fromJson(reader: JsonReader): ResponseApplicationConfig.SearchConditions? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    // Null stays as the result when the key is absent, so SearchConditions must accept a null
    // optionId.
    var optionId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            optionId = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseApplicationConfig.SearchConditions(
           optionId = optionId
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.SearchConditions?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("OptionId")
    writer.value(value.optionId)
    writer.endObject()
  }
}
