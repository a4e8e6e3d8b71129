/*
 * Converts the car model list response. Its only field, the vehicle list, is handed off to a list
 * adapter taken from Moshi. The constructor asks Moshi for that adapter once, and both directions
 * reuse it. fromJson rejects an object that has no vehicleList.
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
 * The car model list: vehicleList is required.
 */
class KotshiResponseSearchCarModelListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchCarModelList>("KotshiJsonAdapter(ResponseSearchCarModelList)") {
    /**
     * Types.newParameterizedType builds the List<Vehicle> type, so Moshi can look up the adapter
     * for each element. An empty JSON array yields an empty list, which passes the required check.
     */
    private val vehicleListAdapter: JsonAdapter<List<ResponseSearchCarModelList.Vehicle>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarModelList.Vehicle::class.java))
    private val options: JsonReader.Options = JsonReader.Options.of("vehicleList")

    override fun fromJson(reader: JsonReader): ResponseSearchCarModelList? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var vehicleList: List<ResponseSearchCarModelList.Vehicle>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike scalar fields, the value is not null-checked here. Whatever the list
                // adapter returns for a JSON null is stored, and a null result is then reported as
                // missing.
                0 -> vehicleList = vehicleListAdapter.fromJson(reader)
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
        // Missing and null are treated alike: either way vehicleList is null and the error names
        // it.
        if (vehicleList == null) {
            missingProperties = missingProperties.appendNullableError("vehicleList")
        }
        if (missingProperties != null) {
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The check above rules out null, so the !! does not throw.
        return ResponseSearchCarModelList(
            vehicleList = vehicleList!!
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseSearchCarModelList?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("vehicleList")
        // The list and its elements are written through the same adapter that reads them, so both
        // directions stay consistent.
        vehicleListAdapter.toJson(writer, value.vehicleList)
        writer.endObject()
    }
}
