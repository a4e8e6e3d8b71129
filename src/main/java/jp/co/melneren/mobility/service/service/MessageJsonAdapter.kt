/*
 * Reads and writes a message with a title and a body as JSON through Moshi's streaming reader and
 * writer. Reading walks the object once, keeps the last non-null string for each known key and
 * skips all other keys. It then fails with one JsonDataException that names every missing field
 * and gives the reader path. Writing emits both fields in a fixed order, or a JSON null for a null
 * value.
 */
package jp.co.melneren.mobility.service.service

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import jp.co.melneren.mobility.service.service.MessagingService.Message
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class MessageJsonAdapter : NamedJsonAdapter<Message>("KotshiJsonAdapter(MessagingService.Message)") {

  private val options: JsonReader.Options = JsonReader.Options.of("title", "body")

  override fun fromJson(reader: JsonReader): Message? {
    // A JSON null yields a null message rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var title: String? = null
    var body: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped, so the field counts as missing unless the same key
          // appears again with a string.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else title = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else body = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Errors are collected first, so an object that lacks both fields reports both in one
    // exception.
    var fieldErrors: StringBuilder? = null
    if (title == null) {
      fieldErrors = fieldErrors.appendNullableError("title")
    }
    if (body == null) {
      fieldErrors = fieldErrors.appendNullableError("body")
    }
    if (fieldErrors != null) {
      throw JsonDataException(fieldErrors.append(" (at path ")
          .append(reader.path)
          .append(')').toString())
    }

    return Message(
      title = title!!, body = body!!)
  }

  override fun toJson(writer: JsonWriter, value: Message?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("body")
    writer.value(value.body)
    writer.endObject()
  }
}
