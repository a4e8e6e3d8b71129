/*
 * Converts between a JSON object and a ResponseVehicleClassList using Moshi's streaming reader and
 * writer. fromJson stores each known key in a local and skips unknown keys. After the closing
 * brace it checks all four values together, then either throws one JsonDataException or builds the
 * object. The nested array goes to a list adapter that Moshi resolves once in the constructor, so
 * Moshi must be able to supply ResponseVehicleModelList elements when this adapter is created.
 * toJson writes the same four keys in one fixed order, whatever order they were read in.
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
 * One class of vehicles that cannot be reserved now. Every field is required.
 */
class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfo_ResponseStationList_ResponseReserveImpVehicleList_ResponseVehicleCategoryList_ResponseVehicleClassListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList>("KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList)") {
    /**
     * Looked up once per adapter instance, not per call. fromJson and toJson both hand the whole
     * vehicleModelList array to it.
     */
    private val vehicleModelListAdapter: JsonAdapter<List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList::class.java))
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this order; for example "vehicleModelList" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "vehicleClassId", "vehicleClassName", "vehicleModelList")

    override fun fromJson(reader: JsonReader): ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList? {
        // A JSON null in place of the whole object yields a null result, not an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // sortKey is a primitive Int whose default 0 is also a real value, so sortKeyDefined
        // records whether a number was read. The String and list values use null for that.
        var sortKey: Int = 0
        var sortKeyDefined = false
        var vehicleClassId: String? = null
        var vehicleClassName: String? = null
        var vehicleModelList: List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is skipped and leaves the flag false, so {"sortKey": null}
                // fails just like a missing key. With a duplicate key the later number wins, but a
                // later null keeps the earlier number.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { sortKey = reader.nextInt(); sortKeyDefined = true }
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleClassId = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleClassName = reader.nextString()
                // There is no null check here, so whatever the list adapter returns is stored. If
                // it reads a JSON null as null, validation below reports the key as missing, and a
                // later null overwrites an earlier list.
                3 -> vehicleModelList = vehicleModelListAdapter.fromJson(reader)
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
        if (!sortKeyDefined) {
            missingProperties = missingProperties.appendNullableError("sortKey")
        }
        if (vehicleClassId == null) {
            missingProperties = missingProperties.appendNullableError("vehicleClassId")
        }
        if (vehicleClassName == null) {
            missingProperties = missingProperties.appendNullableError("vehicleClassName")
        }
        if (vehicleModelList == null) {
            missingProperties = missingProperties.appendNullableError("vehicleModelList")
        }
        if (missingProperties != null) {
            // The path is read after endObject, so it places the message at this object. For
            // example, missing vehicleClassId and vehicleModelList give one message naming both,
            // followed by the path.
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // None of the !! operators can fail here, because each null required value has already led
        // to the throw above.
        return ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList(
            sortKey = sortKey,
            vehicleClassId = vehicleClassId!!,
            vehicleClassName = vehicleClassName!!,
            vehicleModelList = vehicleModelList!!
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Keys always come out in this order regardless of input order, and values of skipped
        // unknown keys are not written back.
        writer.beginObject()
        writer.name("sortKey")
        writer.value(value.sortKey)
        writer.name("vehicleClassId")
        writer.value(value.vehicleClassId)
        writer.name("vehicleClassName")
        writer.value(value.vehicleClassName)
        writer.name("vehicleModelList")
        vehicleModelListAdapter.toJson(writer, value.vehicleModelList)
        writer.endObject()
    }
}
