/*
 * Converts ResponseSearchReturnableStation, whose only field is stationList. The list and its
 * station objects are handled by an adapter that Moshi provides, and unknown keys are skipped.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseSearchReturnableStationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchReturnableStation>("KotshiJsonAdapter(ResponseSearchReturnableStation)") {

    /**
     * Built once, in the constructor, from the Moshi instance passed in, so each call reuses it.
     * How each station is read depends on that Moshi instance.
     */
    private val responseStationListAdapter: JsonAdapter<List<ResponseSearchReturnableStation.ResponseStation>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchReturnableStation.ResponseStation::class.java))
    private val options: JsonReader.Options = JsonReader.Options.of("stationList")

    override fun fromJson(reader: JsonReader): ResponseSearchReturnableStation? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var stationList : List<ResponseSearchReturnableStation.ResponseStation>? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options) ) {
                0 -> {
                    // Any value here, including a JSON null, is passed to the list adapter. There
                    // is no null skip like the one in the Kotshi adapters above.
                    stationList = responseStationListAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required. If the key is absent, stationList stays null and no exception is
        // thrown.
        return ResponseSearchReturnableStation(stationList)
    }

    override fun toJson(writer: JsonWriter, value: ResponseSearchReturnableStation?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("stationList")
        responseStationListAdapter.toJson(writer, value.stationList)
        writer.endObject()
    }
}
