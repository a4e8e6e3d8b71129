/*
 * Moshi adapter that reads and writes LocalDate as ISO date text, with JSON null mapped to null.
 */
package jp.co.melneren.mobility.service.service.json.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import app.logging.Logger
import org.threeten.bp.LocalDate

class LocalDateJsonAdapter : JsonAdapter<LocalDate>() {
    override fun fromJson(reader: JsonReader) =
        if (reader.peek() != JsonReader.Token.NULL) {
            // Text that is not ISO throws DateTimeParseException; an empty string is not turned
            // into null.
            LocalDate.parse(reader.nextString())
        } else {
            reader.nextNull<Any?>()
            null
        }

    override fun toJson(writer: JsonWriter, value: LocalDate?) {
        Logger.log("toJson ${writer.path} $value")
        // A null value is written as JSON null.
        writer.value(value?.toString())
    }
}
