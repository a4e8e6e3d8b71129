/*
 * Reads and writes OffsetDateTime as ISO-8601 text that keeps its offset; JSON null maps to null.
 */
package jp.co.melneren.mobility.service.service.json.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import app.logging.Logger
import org.threeten.bp.OffsetDateTime

/**
 * ISO-8601 に対応する JsonAdapter
 */
class OffsetDateTimeJsonAdapter : JsonAdapter<OffsetDateTime>() {
    override fun fromJson(reader: JsonReader) =
        if (reader.peek() != JsonReader.Token.NULL) {
            // Text without an offset throws DateTimeParseException.
            OffsetDateTime.parse(reader.nextString())
        } else {
            reader.nextNull<Any?>()
            null
        }

    override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        Logger.log("toJson ${writer.path} $value")
        // toString drops zero seconds, so the output is 10:00+09:00 rather than 10:00:00+09:00.
        writer.value(value?.toString())
    }
}
