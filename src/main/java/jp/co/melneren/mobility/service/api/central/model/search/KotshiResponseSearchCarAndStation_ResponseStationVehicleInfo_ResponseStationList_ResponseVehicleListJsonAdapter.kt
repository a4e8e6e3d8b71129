/*
 * Converts one JSON object with the keys serviceType and vehicleCategoryList to and from
 * ResponseVehicleList. Each value is handed to an adapter obtained from the Moshi instance at
 * construction. fromJson collects both values in local variables while it walks the object's keys,
 * and checks that both are present only after the object is closed. toJson writes the same two
 * keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * One service's vehicles at a station, grouped by category. Both fields are required.
 */
class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfo_ResponseStationList_ResponseVehicleListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList>("KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList)") {
    private val serviceTypeAdapter: JsonAdapter<ResponseServiceType> = moshi.adapter(ResponseServiceType::class.java)
    private val vehicleCategoryListAdapter: JsonAdapter<List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList::class.java))
    /**
     * selectName returns the position of the matched key in this list, so the when branches in
     * fromJson (0 for serviceType, 1 for vehicleCategoryList) must stay in the same order as these
     * names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceType", "vehicleCategoryList")

    override fun fromJson(reader: JsonReader): ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList? {
        // A JSON null for the whole object yields null instead of an error; only an object that is
        // present is checked for required fields.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var serviceType: ResponseServiceType? = null
        var vehicleCategoryList: List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. If the delegate returns null, the
                // field stays unset and is reported as missing below.
                0 -> serviceType = serviceTypeAdapter.fromJson(reader)
                1 -> vehicleCategoryList = vehicleCategoryListAdapter.fromJson(reader)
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
        if (serviceType == null) {
            missingProperties = missingProperties.appendNullableError("serviceType")
        }
        if (vehicleCategoryList == null) {
            missingProperties = missingProperties.appendNullableError("vehicleCategoryList")
        }
        if (missingProperties != null) {
            // With both keys absent, the message names serviceType and then vehicleCategoryList,
            // followed by the path the reader reports after leaving the object.
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        return ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList(
            serviceType = serviceType!!,
            vehicleCategoryList = vehicleCategoryList!!
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList?) {
        // A null value becomes a JSON null; otherwise both keys are always written, so fromJson
        // can read this output back without a missing-field error.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("serviceType")
        serviceTypeAdapter.toJson(writer, value.serviceType)
        writer.name("vehicleCategoryList")
        vehicleCategoryListAdapter.toJson(writer, value.vehicleCategoryList)
        writer.endObject()
    }
}
