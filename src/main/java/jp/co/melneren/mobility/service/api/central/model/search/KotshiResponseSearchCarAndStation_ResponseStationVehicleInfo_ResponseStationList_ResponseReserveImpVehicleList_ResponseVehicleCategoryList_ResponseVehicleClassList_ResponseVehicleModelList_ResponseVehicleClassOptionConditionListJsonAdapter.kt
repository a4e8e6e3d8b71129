/*
 * Converts between a JSON object and a ResponseVehicleClassOptionConditionList using Moshi's
 * streaming reader and writer. fromJson reads four known keys in any order and skips unknown ones.
 * After the closing brace it requires sortKey, optionId and optionName together, while limitCount
 * may stay null. No Moshi instance is taken, because every value is an Int or String read straight
 * from the reader. toJson writes all four keys in one fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * One class option of a vehicle that cannot be reserved now. limitCount may be absent.
 */
class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfo_ResponseStationList_ResponseReserveImpVehicleList_ResponseVehicleCategoryList_ResponseVehicleClassList_ResponseVehicleModelList_ResponseVehicleClassOptionConditionListJsonAdapter : NamedJsonAdapter<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList>("KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList)") {
    /**
     * Positions here give the selectName indices 0 to 3 that the when in fromJson matches; for
     * example "limitCount" is 3, so reordering these names changes which branch handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "optionId", "optionName", "limitCount")

    override fun fromJson(reader: JsonReader): ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // sortKey needs a flag because its default 0 is a valid value, whereas limitCount is Int?
        // and uses null to mean absent.
        var sortKey: Int = 0
        var sortKeyDefined = false
        var optionId: String? = null
        var optionName: String? = null
        var limitCount: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is skipped and leaves sortKeyDefined false, so it fails
                // validation like a missing key. A duplicate keeps the later number, or the
                // earlier one if the later value is null.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { sortKey = reader.nextInt(); sortKeyDefined = true }
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else optionId = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else optionName = reader.nextString()
                // A null or absent limitCount stays null and passes, since no check below covers
                // it. A value nextInt cannot read as an int throws instead.
                3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else limitCount = reader.nextInt()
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
        // Only three values are checked. For example, {"optionId":"A"} fails with one exception
        // naming both sortKey and optionName.
        if (!sortKeyDefined) {
            missingProperties = missingProperties.appendNullableError("sortKey")
        }
        if (optionId == null) {
            missingProperties = missingProperties.appendNullableError("optionId")
        }
        if (optionName == null) {
            missingProperties = missingProperties.appendNullableError("optionName")
        }
        if (missingProperties != null) {
            // reader.path is read after endObject, so the message points at this object's place in
            // the response.
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // Neither !! can fail here, because a null optionId or optionName has already led to the
        // throw above.
        return ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList(
            sortKey = sortKey,
            optionId = optionId!!,
            optionName = optionName!!,
            limitCount = limitCount
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseReserveImpVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("sortKey")
        writer.value(value.sortKey)
        writer.name("optionId")
        writer.value(value.optionId)
        writer.name("optionName")
        writer.value(value.optionName)
        writer.name("limitCount")
        // limitCount is Int?, so this uses the Number? overload and writes a JSON null when it is
        // absent. Whether the key then appears depends on the writer's serializeNulls setting.
        writer.value(value.limitCount)
        writer.endObject()
    }
}
