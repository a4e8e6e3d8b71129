/*
 * Reads and writes ResponseStationVehicleInfo, which is made of two Int counts and a stationList
 * array. The array is decoded by a list adapter taken from the Moshi instance at construction, and
 * that adapter relies on whatever adapter the same Moshi supplies for ResponseStationList.
 * fromJson collects the three properties in any order, then throws one JsonDataException if any is
 * missing. toJson writes them back in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation.ResponseStationVehicleInfo
import jp.co.melneren.mobility.service.api.central.model.search.ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [ResponseSearchCarAndStation.ResponseStationVehicleInfo].
 */
class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfoJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<ResponseStationVehicleInfo>
("KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo)") {
    private val responseSearchCarAndStationResponseStationVehicleInfoResponseStationListListAdapter:
            JsonAdapter<List<ResponseStationList>>
    private val options: JsonReader.Options = JsonReader.Options.of(
            "totalStationCount",
            "applicableStationCount",
            "stationList")

    init {
        // MutableList::class.java is java.util.List at runtime, so Moshi resolves its collection
        // adapter for List<ResponseStationList>.
        responseSearchCarAndStationResponseStationVehicleInfoResponseStationListListAdapter =
                moshi.adapter<List<ResponseStationList>>(Types.newParameterizedType(
                        MutableList::class.java, ResponseStationList::class.java))
    }

    @Throws(IOException::class)
    override fun fromJson(
            reader: JsonReader): ResponseStationVehicleInfo? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Each count starts at 0 with its flag false, and only a non-null number sets the flag. So
        // {"totalStationCount":0} is accepted as present, while a missing or null key fails the
        // check below.
        var totalStationCount_set = false
        var totalStationCount = 0
        var applicableStationCount_set = false
        var applicableStationCount = 0
        var stationList: List<ResponseStationList>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextInt rejects fractions and values outside Int range by throwing
                    // JsonDataException.
                    totalStationCount = reader.nextInt()
                    totalStationCount_set = true
                }
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    applicableStationCount = reader.nextInt()
                    applicableStationCount_set = true
                }
                // An empty array yields an empty list and passes the check. A JSON null goes to
                // the list adapter, and if that returns null, stationList is reported as missing.
                2 -> stationList = responseSearchCarAndStationResponseStationVehicleInfoResponseStationListListAdapter
                        .fromJson(reader)
            }
        }
        reader.endObject()
        // All missing names are gathered before throwing, so a body of {} reports
        // totalStationCount, applicableStationCount and stationList at once.
        var builder: StringBuilder? = null
        if (!totalStationCount_set) {
            builder = builder.appendNullableError("totalStationCount")
        }
        if (!applicableStationCount_set) {
            builder = builder.appendNullableError("applicableStationCount")
        }
        if (stationList === null) {
            builder = builder.appendNullableError("stationList")
        }
        if (builder != null) {
            throw JsonDataException(builder.append(" (at path ").append(reader.path)
                    .append(')').toString())
        }
        return ResponseStationVehicleInfo(totalStationCount, applicableStationCount, stationList!!)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseStationVehicleInfo?) {
        if (value === null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("totalStationCount")
        // The counts are widened to Long for JsonWriter's integral overload without changing their
        // value.
        writer.value(value.totalStationCount.toLong())
        writer.name("applicableStationCount")
        writer.value(value.applicableStationCount.toLong())
        writer.name("stationList")
        responseSearchCarAndStationResponseStationVehicleInfoResponseStationListListAdapter.toJson(
                writer, value.stationList)
        writer.endObject()
    }
}
