/*
 * Maps RequestGetLendingLicence to and from a JSON object that carries one required int,
 * internalReservationId. Parsing records whether a non-null id was seen and skips any other key.
 * Once the object is closed, it fails with a JsonDataException if no id was seen. Writing emits
 * the single key, with the id widened to a long.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

// ktlint-disable filename
internal class KotshiRequestGetLendingLicenceJsonAdapter :
    NamedJsonAdapter<RequestGetLendingLicence>("KotshiJsonAdapter(RequestGetLendingLicence)") {

    private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId")

    override fun fromJson(reader: JsonReader): RequestGetLendingLicence? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        // The 0 placeholder is never returned on its own, because the _set flag below gates it.
        var _internalReservationId_value = 0
        var _internalReservationId_set = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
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
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // appendNullableError from Kotshi creates the builder on first use and appends the
        // property name, so the message lists every missing property at once.
        var missingProperty: StringBuilder? = null
        if (!_internalReservationId_set) {
            missingProperty = missingProperty.appendNullableError("internalReservationId")
        }
        if (missingProperty != null) {
            // reader.path is read after endObject, so it points at this object's place in the
            // enclosing document rather than at a key inside it.
            throw JsonDataException("$missingProperty (at path ${reader.path})")
        }
        return RequestGetLendingLicence(
            internalReservationId = _internalReservationId_value
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestGetLendingLicence?) {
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
