/*
 * Converts RequestSearchReturnableStation to and from a JSON object of three string keys:
 * departureStationId, reservationEndDate and internalReservationId. Unlike the sibling adapters it
 * has no required fields, so reading never throws for a missing key. Absent or null entries leave
 * the matching property null, and unknown entries are skipped.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

internal class KotshiRequestSearchReturnableStationJsonAdapter :
        NamedJsonAdapter<RequestSearchReturnableStation>("KotshiJsonAdapter(RequestSearchReturnableStation)") {
    private val options: JsonReader.Options =
            JsonReader.Options.of("departureStationId", "reservationEndDate", "internalReservationId")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RequestSearchReturnableStation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var departureStationId: String? = null
        var reservationEndDate: String? = null
        // internalReservationId is read as a string here, so a JSON number such as 12 goes through
        // nextString, which Moshi accepts and returns as "12".
        var internalReservationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    departureStationId = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    reservationEndDate = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    internalReservationId = reader.nextString()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields an instance with all three properties null.
        return RequestSearchReturnableStation(
                departureStationId = departureStationId,
                reservationEndDate = reservationEndDate,
                internalReservationId = internalReservationId
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RequestSearchReturnableStation?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("departureStationId")
            // Null properties are handed to the writer as null, so with serializeNulls off they
            // are dropped from the output, and reading them back still gives null.
            writer.value(value.departureStationId)
            writer.name("reservationEndDate")
            writer.value(value.reservationEndDate)
            writer.name("internalReservationId")
            writer.value(value.internalReservationId)
            writer.endObject()
        }
    }
}
