/*
 * Converts an app-review settings object to and from a JSON object whose only key is
 * numberOfReturns, using Moshi's streaming reader and writer. Reading walks the object key by key,
 * skips unknown keys, and then fills a default-constructed AppReview. A missing key or a JSON null
 * leaves the field at that default. Writing always emits numberOfReturns.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseApplicationConfig_AppReviewJsonAdapter :
        NamedJsonAdapter<ResponseApplicationConfig.AppReview>("KotshiJsonAdapter(ResponseApplicationConfig.AppReview)") {

  private val options: JsonReader.Options = JsonReader.Options.of("numberOfReturns")

  override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppReview? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    // An Int cannot mark "absent", so the flag below records whether a real number was read, and
    // the 0 here is never used on its own.
    var numberOfReturns: Int = 0
    var numberOfReturns_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed and treated like a missing key, so the field keeps its default
          // and does not become 0.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            numberOfReturns = reader.nextInt()
            numberOfReturns_set = true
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
    // The no-argument instance supplies the fallback, so the default stays defined in AppReview
    // alone; for example, {} or {"numberOfReturns":null} both yield AppReview().numberOfReturns.
    val result = ResponseApplicationConfig.AppReview()
    return result.copy(
           numberOfReturns = if (numberOfReturns_set) numberOfReturns else result.numberOfReturns
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppReview?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("numberOfReturns")
    writer.value(value.numberOfReturns)
    writer.endObject()
  }
}
