/*
 * Reads and writes one vehicle option together with its chosen candidate. fromJson collects the
 * five values by matching names against the options table, in whatever order they arrive. It then
 * rejects the object if any of the five is absent or null. toJson emits the same five names in
 * table order. The two Int fields each carry a Defined flag, because their 0 default could also be
 * a real value.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * One vehicle option and the chosen candidate. Every field is required.
 */
class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfo_ResponseStationList_ResponseVehicleList_ResponseVehicleCategoryList_ResponseVehicleClassList_ResponseVehicleModelList_ResponseVehicleOptionConditionListJsonAdapter : NamedJsonAdapter<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleOptionConditionList>("KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleOptionConditionList)") {
    /**
     * fromJson's when branches 0 to 4 follow this order, so the list and the branches must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "optionId", "optionName", "candidateType", "candidateName")

    override fun fromJson(reader: JsonReader): ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleOptionConditionList? {
        // A top-level JSON null maps to a null result without reading further.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var sortKey: Int = 0
        var sortKeyDefined = false
        var optionId: String? = null
        var optionName: String? = null
        // With candidateType 0 arriving explicitly, candidateTypeDefined turns true and no error
        // follows. If the key is absent, the 0 stays but the flag stays false.
        var candidateType: Int = 0
        var candidateTypeDefined = false
        var candidateName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null values are skipped instead of read, so a required key sent as null ends up
                // reported as missing. For a repeated key the last non-null value wins.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { sortKey = reader.nextInt(); sortKeyDefined = true }
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else optionId = reader.nextString()
                2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else optionName = reader.nextString()
                // nextInt rejects a non-integral number or one beyond the Int range with a
                // JsonDataException.
                3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { candidateType = reader.nextInt(); candidateTypeDefined = true }
                4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else candidateName = reader.nextString()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys, including nested objects or arrays under them, are discarded
                    // whole, so extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        // Closing the object first lets the error below report this object's path, and the reader
        // is left positioned after it.
        reader.endObject()
        // Every missing required field is named in one error, not just the first.
        var missingProperties: StringBuilder? = null
        // All five checks run before any throw, so a message can list, for example, both sortKey
        // and candidateName.
        if (!sortKeyDefined) {
            missingProperties = missingProperties.appendNullableError("sortKey")
        }
        if (optionId == null) {
            missingProperties = missingProperties.appendNullableError("optionId")
        }
        if (optionName == null) {
            missingProperties = missingProperties.appendNullableError("optionName")
        }
        if (!candidateTypeDefined) {
            missingProperties = missingProperties.appendNullableError("candidateType")
        }
        if (candidateName == null) {
            missingProperties = missingProperties.appendNullableError("candidateName")
        }
        if (missingProperties != null) {
            // The message ends with " (at path " plus reader.path and a closing parenthesis.
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // Every required local was checked non-null above, so none of these !! operators throws.
        return ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleOptionConditionList(
            sortKey = sortKey,
            optionId = optionId!!,
            optionName = optionName!!,
            candidateType = candidateType,
            candidateName = candidateName!!
        )
    }

    /**
     * Writes null for a null value. Otherwise it always writes all five names, whatever the
     * writer's null setting, since none of the fields is nullable.
     */
    override fun toJson(writer: JsonWriter, value: ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList.ResponseVehicleOptionConditionList?) {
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
        // candidateType is written as a number; fromJson's nextInt reads it back unchanged.
        writer.name("candidateType")
        writer.value(value.candidateType)
        writer.name("candidateName")
        writer.value(value.candidateName)
        writer.endObject()
    }
}
