/*
 * Reads and writes RequestSessionUrl as a JSON object with access_token and screen_path. fromJson
 * ignores unknown keys and requires access_token. When that key is absent or null, it throws
 * JsonDataException naming the key and the reader path. screen_path falls back to the constructor
 * default when it is missing or null, because the object is first built from access_token alone
 * and then copied.
 */
package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Holds no child adapters, so it needs no Moshi instance.
 */
class KotshiRequestSessionUrlJsonAdapter : NamedJsonAdapter<RequestSessionUrl>("KotshiJsonAdapter(RequestSessionUrl)") {
    private val options: JsonReader.Options = JsonReader.Options.of(
      "access_token",
      "screen_path"
    )

    override fun fromJson(reader: JsonReader): RequestSessionUrl? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var local_access_token: String? = null
        var local_screen_path: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null token is skipped, which leaves the local null so the required check below
                // throws.
                0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_access_token = reader.nextString()
                1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_screen_path = reader.nextString()
                -1 -> {
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperty: StringBuilder? = null
        if (local_access_token == null) {
            missingProperty = missingProperty.appendNullableError("access_token")
        }
        if (missingProperty != null) {
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        // Example: {"access_token":"a"} keeps the default screen_path, while
        // {"access_token":"a","screen_path":"x"} sets it to x.
        val ktshiResult = RequestSessionUrl(access_token = local_access_token!!)
        return ktshiResult.copy(
            screen_path = local_screen_path ?: ktshiResult.screen_path
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestSessionUrl?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("access_token")
        writer.value(value_.access_token)
        writer.name("screen_path")
        writer.value(value_.screen_path)
        writer.endObject()
    }
}
