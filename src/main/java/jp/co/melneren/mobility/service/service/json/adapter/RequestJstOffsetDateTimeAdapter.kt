/*
 * Parses ISO date-time text unchanged on read, but on write converts the value to JST and formats
 * it with formatIsoDateTime.
 */
package jp.co.melneren.mobility.service.service.json.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import app.format.date.DateTimeFormatter
import app.logging.Logger
import org.threeten.bp.OffsetDateTime
import app.time.toJst

/**
 * 日時を JST に変換した文字列として出力するアダプタ
 */
class RequestJstOffsetDateTimeAdapter : JsonAdapter<OffsetDateTime>() {
    override fun fromJson(reader: JsonReader) =
        if (reader.peek() != JsonReader.Token.NULL) {
            // Reading keeps whatever offset the text carries; no JST conversion happens on this
            // path.
            OffsetDateTime.parse(reader.nextString())
        } else {
            reader.nextNull<Any?>()
            null
        }

    override fun toJson(writer: JsonWriter, value: OffsetDateTime?) {
        Logger.log("toJson ${writer.path} $value")
        // toJst runs first, so an instant given at +00:00 is written as the same instant at
        // +09:00.
        writer.value(DateTimeFormatter.formatIsoDateTime(value?.toJst()))
    }
}
