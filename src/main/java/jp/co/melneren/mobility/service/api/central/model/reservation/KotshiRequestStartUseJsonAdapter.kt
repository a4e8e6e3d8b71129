/*
 * Reads and writes RequestStartUse as a JSON object carrying a single integer,
 * internalReservationId, with no nested adapters. Reading skips unknown keys and throws if the id
 * is missing or null. Writing always emits the id.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

internal class KotshiRequestStartUseJsonAdapter : NamedJsonAdapter<RequestStartUse>("KotshiJsonAdapter(RequestStartUse)") {
    private val options: JsonReader.Options =
            JsonReader.Options.of("internalReservationId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RequestStartUse? {
        // A top-level JSON null is consumed and returned as null instead of reaching beginObject,
        // which would throw on a null token.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var internalReservationId: Int = 0
        // Needed because 0 is a legal id and so cannot mark absence by itself.
        var internalReservationIdIsPresent: Boolean = false
        var _missingProperty: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        internalReservationId = reader.nextInt()
                        internalReservationIdIsPresent = true
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!internalReservationIdIsPresent) _missingProperty =
                _missingProperty.appendNullableError("internalReservationId")
        // The message is the accumulated missing names followed by the reader's path, taken after
        // endObject, to point at where the object was read.
        if (_missingProperty != null) throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())

        return RequestStartUse(
                internalReservationId = internalReservationId
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RequestStartUse?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("internalReservationId")
            // JsonWriter takes whole numbers as Long, so the Int widens without loss.
            writer.value(value.internalReservationId.toLong())
            writer.endObject()
        }
    }
}
