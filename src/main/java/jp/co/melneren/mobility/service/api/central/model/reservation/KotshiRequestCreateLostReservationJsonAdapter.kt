/*
 * Wraps a single ReservationData in a JSON object under the key reservationData. The inner value
 * is read and written through a ReservationData adapter taken from Moshi at construction. fromJson
 * throws JsonDataException when the key is absent or the delegate returns null, and toJson writes
 * the one key.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRequestCreateLostReservationJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<RequestCreateLostReservation>("KotshiJsonAdapter(RequestCreateLostReservation)") { 
    /**
     * Obtained once from Moshi and shared by fromJson and toJson, so both directions follow the
     * same ReservationData mapping.
     */
    private val reservationDataAdapter: JsonAdapter<ReservationData> =
        moshi.adapter(ReservationData::class.javaObjectType)
    private val options: JsonReader.Options = JsonReader.Options.of("reservationData")

    public override fun fromJson(reader: JsonReader): RequestCreateLostReservation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RequestCreateLostReservation>()
        }

        reader.beginObject()

        var reservationData: ReservationData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Handling of the value, JSON null included, is left to the delegate. This
                    // adapter only checks the outcome for null after the object is closed.
                    reservationData = reservationDataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var errorBuilder: StringBuilder? = null
        if (reservationData == null) {
            errorBuilder = errorBuilder.appendNullableError("reservationData")
        }
        if (errorBuilder != null) {
            // For example, {"other":1} skips the unknown key, leaves reservationData null, and
            // throws with the path of this object appended.
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }

        val _result = RequestCreateLostReservation(
            reservationData = reservationData as ReservationData
        )
        return _result
    }

    public override fun toJson(writer: JsonWriter, value_: RequestCreateLostReservation?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("reservationData")
        reservationDataAdapter.toJson(writer, value_.reservationData)
        writer.endObject()
    }
}
