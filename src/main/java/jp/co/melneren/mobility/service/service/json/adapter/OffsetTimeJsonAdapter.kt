/*
 * Reads HH:mm text as an OffsetTime with a fixed +09:00 offset, treating both empty text and JSON
 * null as null; writing uses the value's toString.
 */
package jp.co.melneren.mobility.service.service.json.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import app.logging.Logger
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class OffsetTimeJsonAdapter : JsonAdapter<OffsetTime>() {
    override fun fromJson(reader: JsonReader) =
        if (reader.peek() != JsonReader.Token.NULL) {
            val text = reader.nextString()
            if (text.isNotEmpty()) {
                // Hours need two digits: 09:30 gives 09:30+09:00, while 9:30 throws a parse
                // exception.
                LocalTime.parse(text, DateTimeFormatter.ofPattern("HH:mm"))
                    .atOffset(ZoneOffset.of("+09:00"))
            } else {
                null
            }
        } else {
            reader.nextNull<Any?>()
            null
        }

    override fun toJson(writer: JsonWriter, value: OffsetTime?) {
        Logger.log("toJson ${writer.path} $value")
        // The output includes the offset, such as 09:30+09:00, unlike the plain HH:mm input.
        writer.value(value?.toString())
    }
}
