/*
 * Wraps a single nested PreReservationUpdateData under the key preReservationUpdateData and hands
 * its contents to the adapter Moshi provides for that class. That delegate is resolved once in the
 * constructor and reused for both reading and writing, so the nested format is decided entirely
 * there. The wrapper itself only checks that the nested value is present and not null.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class KotshiRequestUpdatePreReservationJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<RequestUpdatePreReservation>("KotshiJsonAdapter(RequestUpdatePreReservation)") {
    private val requestUpdatePreReservationPreReservationUpdateDataAdapter:
            JsonAdapter<RequestUpdatePreReservation.PreReservationUpdateData> =
            moshi.adapter(RequestUpdatePreReservation.PreReservationUpdateData::class.java)

    private val options: JsonReader.Options =
            JsonReader.Options.of("preReservationUpdateData")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RequestUpdatePreReservation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var preReservationUpdateData: RequestUpdatePreReservation.PreReservationUpdateData? = null
        var _missingProperty: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The delegate reads the whole nested value, leaving the reader positioned at the
                // next key of this outer object.
                0 -> preReservationUpdateData = requestUpdatePreReservationPreReservationUpdateDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key, or a null from the delegate, leaves the variable null and raises the
        // missing-property error.
        if (preReservationUpdateData == null) _missingProperty =
                _missingProperty.appendNullableError("preReservationUpdateData")
        if (_missingProperty != null) throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())

        // The !! below cannot fail because the null case has already thrown above.
        return RequestUpdatePreReservation(
                preReservationUpdateData = preReservationUpdateData!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RequestUpdatePreReservation?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("preReservationUpdateData")
            requestUpdatePreReservationPreReservationUpdateDataAdapter.toJson(writer,
                    value.preReservationUpdateData)
            writer.endObject()
        }
    }
}
