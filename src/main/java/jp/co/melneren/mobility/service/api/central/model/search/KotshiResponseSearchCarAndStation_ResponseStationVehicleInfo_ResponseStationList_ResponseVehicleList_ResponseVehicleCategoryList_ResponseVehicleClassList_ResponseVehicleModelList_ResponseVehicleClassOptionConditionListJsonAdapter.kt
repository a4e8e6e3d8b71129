/*
 * Converts one class-option entry of a vehicle model between JSON and its model object, using
 * Moshi's streaming reader and writer. fromJson walks the object's names once and matches each
 * against the options table by index. It keeps the values in locals, checks that the four required
 * fields turned up, and only then builds the object. toJson writes all seven names back in the
 * table's order. Apart from the fixed options table, the adapter holds no state between calls.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * One class option of a vehicle. limitCount, unitRate and unitTime may be absent.
 */
class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfo_ResponseStationList_ResponseVehicleList_ResponseVehicleCategoryList_ResponseVehicleClassList_ResponseVehicleModelList_ResponseVehicleClassOptionConditionListJsonAdapter : NamedJsonAdapter<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList>("KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList)") {
    /**
     * Each name's position here is its branch number in fromJson's when. Reordering or inserting a
     * name means renumbering those branches, or values land in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "optionId", "optionName", "limitCount", "unitRate", "unitTime", "forceSettingFlag")

    override fun fromJson(reader: JsonReader): ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList? {
        // A JSON null where the object should be gives a null result, not an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // sortKey is a non-null Int, so 0 cannot mark absence. The Defined flag tells an explicit
        // 0 apart from a missing key.
        var sortKey: Int = 0
        var sortKeyDefined = false
        var optionId: String? = null
        var optionName: String? = null
        var limitCount: Int? = null
        var unitRate: Int? = null
        var unitTime: Int? = null
        var forceSettingFlag: Boolean = false
        var forceSettingFlagDefined = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is skipped, so the field counts as absent. For a duplicate key a
                // later value overwrites an earlier one, but a later null does not clear it.
                // nextInt throws JsonDataException for a fraction such as 1.5 or for a number
                // outside the Int range.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { sortKey = reader.nextInt(); sortKeyDefined = true }
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else optionId = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else optionName = reader.nextString()
                // The three optional counts stay null when absent or null, and the constructor
                // accepts them that way without any error.
                3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else limitCount = reader.nextInt()
                4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else unitRate = reader.nextInt()
                5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else unitTime = reader.nextInt()
                // A JSON null here leaves forceSettingFlagDefined false, so the field is reported
                // as missing even though its key was present.
                6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { forceSettingFlag = reader.nextBoolean(); forceSettingFlagDefined = true }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value must be skipped before hasNext can move on to the next entry.
                    reader.skipValue()
                }
            }
        }
        // endObject comes before the checks, so reader.path in the error points at this object. An
        // absent field can only be known once the whole object has been read.
        reader.endObject()
        // Every missing required field is named in one error, not just the first.
        var missingProperties: StringBuilder? = null
        // Each check appends to the same builder. If sortKey and optionName are both missing, one
        // exception names both.
        if (!sortKeyDefined) {
            missingProperties = missingProperties.appendNullableError("sortKey")
        }
        if (optionId == null) {
            missingProperties = missingProperties.appendNullableError("optionId")
        }
        if (optionName == null) {
            missingProperties = missingProperties.appendNullableError("optionName")
        }
        if (!forceSettingFlagDefined) {
            missingProperties = missingProperties.appendNullableError("forceSettingFlag")
        }
        if (missingProperties != null) {
            // Reached only when at least one required field was absent or null; no object is built
            // in that case.
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The checks above ensure optionId and optionName are non-null here, so the !! operators
        // do not throw.
        return ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList(
            sortKey = sortKey,
            optionId = optionId!!,
            optionName = optionName!!,
            limitCount = limitCount,
            unitRate = unitRate,
            unitTime = unitTime,
            forceSettingFlag = forceSettingFlag
        )
    }

    /**
     * A null value is written as a JSON null rather than as an empty object.
     */
    override fun toJson(writer: JsonWriter, value: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleClassOptionConditionList?) {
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
        // A null count goes through writer.value's nullable overload. It is written as null, or
        // dropped together with its name when the writer does not serialize nulls, and fromJson
        // reads either form back as null.
        writer.value(value.limitCount)
        writer.name("unitRate")
        writer.value(value.unitRate)
        writer.name("unitTime")
        writer.value(value.unitTime)
        writer.name("forceSettingFlag")
        writer.value(value.forceSettingFlag)
        writer.endObject()
    }
}
