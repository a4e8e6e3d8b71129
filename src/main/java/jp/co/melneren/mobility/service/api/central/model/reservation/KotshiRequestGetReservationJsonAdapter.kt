/*
 * Serializes RequestGetReservation as a JSON object with an int internalReservationId and a
 * boolean getGmoFlag, and both are required. Each primitive gets a value variable plus a _set
 * flag, because the defaults 0 and false cannot mark absence. JSON nulls are skipped and unknown
 * keys are dropped. Any key that never received a non-null value is named in a single
 * JsonDataException. toJson writes both keys, internalReservationId first.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

// ktlint-disable filename
internal class KotshiRequestGetReservationJsonAdapter :
    NamedJsonAdapter<RequestGetReservation>("KotshiJsonAdapter(RequestGetReservation)") {

    /**
     * Position sets the index that selectName returns: 0 for internalReservationId and 1 for
     * getGmoFlag.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("internalReservationId", "getGmoFlag")

    override fun fromJson(reader: JsonReader): RequestGetReservation? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var _internalReservationId_value = 0
        var _internalReservationId_set = false
        var _getGmoFlag_value = false
        var _getGmoFlag_set = false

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
                // This uses the same null handling as the id branch: a JSON null for getGmoFlag is
                // skipped, so an object with "getGmoFlag": null fails as missing instead of
                // reading as false.
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only a JSON true or false, and Moshi throws for a
                        // string such as "true".
                        _getGmoFlag_value = reader.nextBoolean()
                        _getGmoFlag_set = true
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"internalReservationId":3}, only getGmoFlag is appended, and the exception names it
        // together with the reader's path.
        var missingProperty: StringBuilder? = null
        if (!_internalReservationId_set) {
            missingProperty = missingProperty.appendNullableError("internalReservationId")
        }
        if (!_getGmoFlag_set) {
            missingProperty = missingProperty.appendNullableError("getGmoFlag")
        }
        if (missingProperty != null) {
            throw JsonDataException("$missingProperty (at path ${reader.path})")
        }
        return RequestGetReservation(
            internalReservationId = _internalReservationId_value,
            getGmoFlag = _getGmoFlag_value
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestGetReservation?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("internalReservationId")
        writer.value(value.internalReservationId.toLong())
        writer.name("getGmoFlag")
        writer.value(value.getGmoFlag)
        writer.endObject()
    }
}
