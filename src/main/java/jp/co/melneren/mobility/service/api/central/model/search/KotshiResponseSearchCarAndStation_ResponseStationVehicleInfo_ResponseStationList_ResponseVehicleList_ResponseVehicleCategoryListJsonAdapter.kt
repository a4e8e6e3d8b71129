/*
 * Converts one JSON object to and from ResponseVehicleCategoryList. sortKey, vehicleCategoryId and
 * vehicleCategoryName are read directly from the reader, while vehicleClassList is handed to a
 * list adapter taken from Moshi. fromJson keeps each value in a local and checks all four after
 * the object is closed. It throws a single JsonDataException that lists every absent key. toJson
 * writes the four keys in the same fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * One vehicle category and its classes. Every field is required.
 */
class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfo_ResponseStationList_ResponseVehicleList_ResponseVehicleCategoryListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList>("KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList)") {
    private val vehicleClassListAdapter: JsonAdapter<List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList::class.java))
    private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "vehicleCategoryId", "vehicleCategoryName", "vehicleClassList")

    override fun fromJson(reader: JsonReader): ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // An Int cannot hold null, so sortKeyDefined records whether a value was read; 0 alone
        // could not tell an absent key from a real sortKey of 0.
        var sortKey: Int = 0
        var sortKeyDefined = false
        var vehicleCategoryId: String? = null
        var vehicleCategoryName: String? = null
        var vehicleClassList: List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is skipped and leaves the flag false, so {"sortKey": null} fails as
                // missing, just like an absent key. With {"sortKey": 2, "sortKey": null} the 2 is
                // kept, because skipping the null does not reset the earlier value. nextInt throws
                // on a fraction such as 1.5 or on a number beyond the Int range.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { sortKey = reader.nextInt(); sortKeyDefined = true }
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleCategoryId = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleCategoryName = reader.nextString()
                // Unlike the three scalar keys, a null here is not skipped; it is passed to the
                // delegate, and a null result is reported as missing below.
                3 -> vehicleClassList = vehicleClassListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every missing required field is named in one error, not just the first.
        var missingProperties: StringBuilder? = null
        // Checks run in declaration order, so the message lists names in that order; for example,
        // sortKey then vehicleClassList when both are absent.
        if (!sortKeyDefined) {
            missingProperties = missingProperties.appendNullableError("sortKey")
        }
        if (vehicleCategoryId == null) {
            missingProperties = missingProperties.appendNullableError("vehicleCategoryId")
        }
        if (vehicleCategoryName == null) {
            missingProperties = missingProperties.appendNullableError("vehicleCategoryName")
        }
        if (vehicleClassList == null) {
            missingProperties = missingProperties.appendNullableError("vehicleClassList")
        }
        if (missingProperties != null) {
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The !! operators cannot fail here, because any null among these values would have thrown
        // above.
        return ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList(
            sortKey = sortKey,
            vehicleCategoryId = vehicleCategoryId!!,
            vehicleCategoryName = vehicleCategoryName!!,
            vehicleClassList = vehicleClassList!!
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("sortKey")
        // Every key is written, vehicleClassList included, so output read back through fromJson
        // passes the required-field checks.
        writer.value(value.sortKey)
        writer.name("vehicleCategoryId")
        writer.value(value.vehicleCategoryId)
        writer.name("vehicleCategoryName")
        writer.value(value.vehicleCategoryName)
        writer.name("vehicleClassList")
        vehicleClassListAdapter.toJson(writer, value.vehicleClassList)
        writer.endObject()
    }
}
