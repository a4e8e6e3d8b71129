/*
 * Reads and writes the top-level ResponseSearchCarAndStation object, which has a Boolean
 * memberGroupSwitchFlag, a nested stationVehicleInfo object and an Int switchingTime. The nested
 * object is handled by an adapter taken from the Moshi instance at construction and reused on
 * every call. fromJson tolerates any key order and unknown keys. It rejects the result with one
 * JsonDataException if any of the three properties was absent or null.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation.ResponseStationVehicleInfo
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [ResponseSearchCarAndStation].
 */
class KotshiResponseSearchCarAndStationJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<ResponseSearchCarAndStation>("KotshiJsonAdapter" + "(ResponseSearchCarAndStation)") {
    /**
     * Fetched once in init; the Moshi passed in must be able to produce an adapter for
     * ResponseStationVehicleInfo, or moshi.adapter throws during construction.
     */
    private val responseSearchCarAndStationResponseStationVehicleInfoAdapter:
            JsonAdapter<ResponseStationVehicleInfo>
    private val options: JsonReader.Options = JsonReader.Options.of(
            "memberGroupSwitchFlag",
            "stationVehicleInfo",
            "switchingTime")

    init {
        responseSearchCarAndStationResponseStationVehicleInfoAdapter =
                moshi.adapter<ResponseStationVehicleInfo>(ResponseStationVehicleInfo::class.java)
    }

    @Throws(IOException::class)
    override fun fromJson(
            reader: JsonReader): ResponseSearchCarAndStation? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Boolean and Int cannot hold null, so these flags mark arrival.
        // {"memberGroupSwitchFlag":false} sets the flag, while an absent key leaves the same false
        // value with the flag unset.
        var memberGroupSwitchFlag_set = false
        var memberGroupSwitchFlag = false
        var stationVehicleInfo: ResponseStationVehicleInfo? = null
        var switchingTime_set = false
        var switchingTime = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextBoolean accepts only JSON true or false; a quoted "true" or the number 1
                    // throws JsonDataException.
                    memberGroupSwitchFlag = reader.nextBoolean()
                    memberGroupSwitchFlag_set = true
                }
                // The nested value, including a JSON null, goes straight to the delegate adapter;
                // a null result falls through to the missing-property check below.
                1 -> stationVehicleInfo = responseSearchCarAndStationResponseStationVehicleInfoAdapter
                        .fromJson(reader)
                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    switchingTime = reader.nextInt()
                    switchingTime_set = true
                }
            }
        }
        reader.endObject()
        // Example: an object holding only stationVehicleInfo yields one exception naming
        // memberGroupSwitchFlag and switchingTime.
        var builder: StringBuilder? = null
        if (!memberGroupSwitchFlag_set) {
            builder = builder.appendNullableError("memberGroupSwitchFlag")
        }
        if (stationVehicleInfo === null) {
            builder = builder.appendNullableError("stationVehicleInfo")
        }
        if (!switchingTime_set) {
            builder = builder.appendNullableError("switchingTime")
        }
        if (builder != null) {
            throw JsonDataException(builder.append(" (at path ").append(reader.path)
                    .append(')').toString())
        }
        return ResponseSearchCarAndStation(memberGroupSwitchFlag, stationVehicleInfo!!,
                switchingTime)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseSearchCarAndStation?) {
        if (value === null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("memberGroupSwitchFlag")
        writer.value(value.memberGroupSwitchFlag)
        writer.name("stationVehicleInfo")
        responseSearchCarAndStationResponseStationVehicleInfoAdapter.toJson(writer,
                value.stationVehicleInfo)
        writer.name("switchingTime")
        // switchingTime is widened to Long for JsonWriter; the number written is the same.
        writer.value(value.switchingTime.toLong())
        writer.endObject()
    }
}
