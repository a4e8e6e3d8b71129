/*
 * Reads and writes RequestFinishUse as a JSON object whose only key, internalReservationId, is
 * required. fromJson returns null for a top-level JSON null and ignores unknown keys. It throws
 * JsonDataException, naming the key and the reader path, when the id never receives a non-null
 * value. toJson writes the id as a long.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

// ktlint-disable filename
internal class KotshiRequestFinishUseJsonAdapter :
    NamedJsonAdapter<RequestFinishUse>("KotshiJsonAdapter(RequestFinishUse)") {

    /**
     * selectName maps internalReservationId to 0, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId")

    override fun fromJson(reader: JsonReader): RequestFinishUse? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var _internalReservationId_value = 0
        var _internalReservationId_set = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When a key repeats, the last non-null number wins, and a later null keeps the
                // earlier value: {"internalReservationId":7,"internalReservationId":null} yields
                // 7.
                0 -> {
                    // A JSON null leaves the field unset
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _internalReservationId_value = reader.nextInt()
                        _internalReservationId_set = true
                    }
                }
                -1 -> {
                    // For an unmatched key, both its name and its value must be consumed, or the
                    // next hasNext or selectName call would meet the stray value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperty: StringBuilder? = null
        if (!_internalReservationId_set) {
            missingProperty = missingProperty.appendNullableError("internalReservationId")
        }
        if (missingProperty != null) {
            throw JsonDataException("$missingProperty (at path ${reader.path})")
        }
        return RequestFinishUse(
            internalReservationId = _internalReservationId_value
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestFinishUse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("internalReservationId")
        writer.value(value.internalReservationId.toLong())
        writer.endObject()
    }
}
