/*
 * Reads and writes RequestCancelReservation as a one-key JSON object holding the integer
 * internalReservationId. fromJson tracks presence with a flag and skips any other keys. It throws
 * JsonDataException with the reader path when the id is absent or null. toJson emits the single
 * key for a non-null value and a JSON null otherwise.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRequestCancelReservationJsonAdapter() : NamedJsonAdapter<RequestCancelReservation>("KotshiJsonAdapter(RequestCancelReservation)") { 
    private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId")

    public override fun fromJson(reader: JsonReader): RequestCancelReservation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RequestCancelReservation>()
        }

        reader.beginObject()
        // The flag, not the 0 default, decides presence, so {"internalReservationId":0} is
        // accepted while {} and {"internalReservationId":null} both fail.
        var internalReservationIdIsSet = false

        var internalReservationId: Int = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        internalReservationId = reader.nextInt()
                        internalReservationIdIsSet = true
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested arrays and objects included. The
                    // preceding skipName is needed because selectName returns -1 without consuming
                    // the unmatched name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var errorBuilder: StringBuilder? = null
        if (!internalReservationIdIsSet) {
            errorBuilder = errorBuilder.appendNullableError("internalReservationId")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }

        val _result = RequestCancelReservation(
            internalReservationId = internalReservationId
        )
        return _result
    }

    public override fun toJson(writer: JsonWriter, value_: RequestCancelReservation?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("internalReservationId")
        writer.value(value_.internalReservationId)
        writer.endObject()
    }
}
