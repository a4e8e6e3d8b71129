/*
 * Maps a JSON object with the string keys stationId and stationName to
 * ResponseGetReservationList.ArrivalStation and back. fromJson gathers both strings into locals
 * while walking the object, then checks them together and builds the value. toJson writes the same
 * two keys in a fixed order. A top-level JSON null reads as a null result, and a null value is
 * written as JSON null.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseGetReservationList_ArrivalStationJsonAdapter() : NamedJsonAdapter<ResponseGetReservationList.ArrivalStation>("KotshiJsonAdapter(ResponseGetReservationList.ArrivalStation)") {
    private val options: JsonReader.Options = JsonReader.Options.of("stationId", "stationName")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ResponseGetReservationList.ArrivalStation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var stationId: String? = null
        var stationName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that branch skips both the
            // name and its value. If a key repeats, the later string replaces the earlier one.
            val index = reader.selectName(options)
            when (index) {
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
        // Example: {"stationId":"A1","stationName":null} skips the null, so stationName stays null
        // and is appended to the builder. One JsonDataException then carries that name and the
        // reader's path, and it lists both names when both are missing.
        missingProperty?.let { throw JsonDataException(it.append(" (at path ").append(reader.path).append(')').toString()) }
        return ResponseGetReservationList.ArrivalStation(
            stationId = stationId!! /* 引数 */,
            stationName = stationName!! /* 引数 */
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseGetReservationList.ArrivalStation?) {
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
