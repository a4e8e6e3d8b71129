/*
 * Converts ResponseSyncSkbTime to and from JSON. Its only field, serverTimeData, is kept as an
 * unparsed string. fromJson skips unknown names and treats a null value like an absent one. It
 * throws a JsonDataException if no string was read. toJson writes the single field back.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseSyncSkbTimeJsonAdapter : NamedJsonAdapter<ResponseSyncSkbTime>("KotshiJsonAdapter(ResponseSyncSkbTime)") {

    /**
     * The single entry is branch 0 in fromJson. Any other name returns -1 and is skipped together
     * with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serverTimeData")

    override fun fromJson(reader: JsonReader): ResponseSyncSkbTime? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<ResponseSyncSkbTime>()
        }

        var serverTimeData: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null is skipped, so {"serverTimeData":null} fails the same way as {}.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextString also accepts a JSON number and returns its text, so 123 is
                        // stored as "123".
                        serverTimeData = reader.nextString()
                    }
                }

                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var _missingErrors: StringBuilder? = null
        if (serverTimeData == null) _missingErrors = _missingErrors.appendNullableError("serverTimeData")
        if (_missingErrors != null) throw JsonDataException(_missingErrors.append(" (at path ").append(reader.path).append(')').toString())

        val result = ResponseSyncSkbTime(
            serverTimeData = serverTimeData!!
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: ResponseSyncSkbTime?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("serverTimeData")
        writer.value(value.serverTimeData)
        writer.endObject()
    }
}
