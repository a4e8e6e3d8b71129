/*
 * Moshi string adapter: reading turns each backslash-n pair into lineSeparator(), and writing
 * turns the separator back; JSON null maps to null in both directions.
 */
package jp.co.melneren.mobility.service.service.json.adapter

import address.lineSeparator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import app.logging.Logger

/**
 * 文字列中の \n と改行を相互に変換する
 */
class En2LineFeedAdapter : JsonAdapter<String>() {
    override fun fromJson(reader: JsonReader): String? {
        return if (reader.peek() != JsonReader.Token.NULL) {
            // For example, decoded text with a literal backslash-n between a and b becomes a, then
            // the separator, then b.
            reader.nextString()
                .replace("\\n", lineSeparator())

        } else {
            // Consumes the null token so that the reader advances past it.
            reader.nextNull<Any?>()
            null
        }
    }

    override fun toJson(writer: JsonWriter, value: String?) {
        Logger.log("toJson before ${writer.path} $value")
        writer.value(value?.replace(lineSeparator(), "\\n"))
    }
}
