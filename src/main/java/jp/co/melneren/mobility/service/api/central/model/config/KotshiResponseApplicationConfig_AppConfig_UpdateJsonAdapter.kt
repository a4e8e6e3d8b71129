/*
 * Converts the Update object between JSON and the Update model with Moshi's streaming reader and
 * writer. fromJson collects the five string fields into nullable locals, where null means not
 * read. It then rejects the object with one JsonDataException that names every field still null.
 * Only when all five were read does it build Update with non-null arguments, and toJson writes the
 * five keys in the options order.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig.Update
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseApplicationConfig_AppConfig_UpdateJsonAdapter : NamedJsonAdapter<ResponseApplicationConfig.AppConfig.Update>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.Update)") {
  private val options: JsonReader.Options = JsonReader.Options.of("version",
      "captionTitle",
      "captionDescription",
      "storeButtonName",
      "storeUrl")

  override fun fromJson(reader: JsonReader): Update? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    // Strings can use null as the absence marker, so no _isSet flags are kept; as a result, a JSON
    // null and a missing key cannot be told apart.
    var version: String? = null
    var captionTitle: String? = null
    var captionDescription: String? = null
    var storeButtonName: String? = null
    var storeUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Skipping an explicit null leaves the local null, so this field is reported as missing
          // below.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            version = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            captionTitle = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            captionDescription = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            storeButtonName = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            storeUrl = reader.nextString()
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
    // Example: {"version":"2.0","storeUrl":null} leaves captionTitle, captionDescription,
    // storeButtonName and storeUrl null. All four names go into one exception message, in the
    // order of the checks below, followed by the reader path.
    var exception: StringBuilder? = null
    if(version == null) {
      exception = exception.appendNullableError("version")
    }
    if(captionTitle == null) {
      exception = exception.appendNullableError("captionTitle")
    }
    if(captionDescription == null) {
      exception = exception.appendNullableError("captionDescription")
    }
    if(storeButtonName == null) {
      exception = exception.appendNullableError("storeButtonName")
    }
    if(storeUrl == null) {
      exception = exception.appendNullableError("storeUrl")
    }
    if(exception != null) {
      throw JsonDataException(exception.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // The !! operators cannot fail here, because the check above throws whenever any of the five
    // locals is null.
    val result = Update(
        version = version!!, 
        captionTitle = captionTitle!!, 
        captionDescription = captionDescription!!, 
        storeButtonName = storeButtonName!!, 
        storeUrl = storeUrl!!
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: Update?) {
    // A null Update is written as a JSON null.
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("version")
    writer.value(value.version)
    writer.name("captionTitle")
    writer.value(value.captionTitle)
    writer.name("captionDescription")
    writer.value(value.captionDescription)
    writer.name("storeButtonName")
    writer.value(value.storeButtonName)
    writer.name("storeUrl")
    writer.value(value.storeUrl)
    writer.endObject()
  }
}
