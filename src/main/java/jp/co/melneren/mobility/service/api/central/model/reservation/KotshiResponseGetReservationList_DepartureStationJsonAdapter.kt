/*
 * Reads and writes ResponseGetReservationList.DepartureStation as a JSON object holding the
 * strings stationId and stationName. fromJson accepts the two keys in any order and ignores other
 * keys. Only after endObject does it check that each string was seen, so a single error can name
 * both gaps. toJson writes the pair back in a fixed order, and null maps to null in both
 * directions.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseGetReservationList_DepartureStationJsonAdapter() : NamedJsonAdapter<ResponseGetReservationList.DepartureStation>("KotshiJsonAdapter(ResponseGetReservationList.DepartureStation)") {
    private val options: JsonReader.Options = JsonReader.Options.of("stationId", "stationName")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ResponseGetReservationList.DepartureStation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var stationId: String? = null
        var stationName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                // An explicit JSON null is skipped, which leaves the local null, so the later
                // check reports the key exactly as if it were absent.
                0 -> { if (reader.peek() != JsonReader.Token.NULL) stationId = reader.nextString() else reader.skipValue() }
                1 -> { if (reader.peek() != JsonReader.Token.NULL) stationName = reader.nextString() else reader.skipValue() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        var missingProperty: StringBuilder? = null
        if (stationId == null) {
            missingProperty = missingProperty.appendNullableError("stationId")
        }
        if (stationName == null) {
            missingProperty = missingProperty.appendNullableError("stationName")
        }
        // Missing names collect in one builder that starts null and becomes non-null only when a
        // check fails. In that case a single JsonDataException carries the names and the reader's
        // path.
        missingProperty?.let { throw JsonDataException(it.append(" (at path ").append(reader.path).append(')').toString()) }
        return ResponseGetReservationList.DepartureStation(
            stationId = stationId!! /* 引数 */,
            stationName = stationName!! /* 引数 */
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseGetReservationList.DepartureStation?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("stationId")
        writer.value(value.stationId)

        writer.name("stationName")
        writer.value(value.stationName)

        writer.endObject()
    }
}
