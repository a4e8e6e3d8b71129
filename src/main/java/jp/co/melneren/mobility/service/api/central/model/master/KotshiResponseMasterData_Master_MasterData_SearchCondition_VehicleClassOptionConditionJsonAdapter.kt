/*
 * Converts one vehicle-class option condition to and from JSON. The model's sortKey and
 * noReserveRestriction are non-null Int properties, so fromJson tracks them with set flags instead
 * of nulls. optionId and optionName are tracked through nullable strings. All four keys are
 * required, and a JSON null counts as missing. toJson writes all four keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.master

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseMasterData_Master_MasterData_SearchCondition_VehicleClassOptionConditionJsonAdapter :
    NamedJsonAdapter<ResponseMasterData.Master.MasterData.SearchCondition.VehicleClassOptionCondition>(
        "KotshiJsonAdapter(" +
                "ResponseMasterData.Master.MasterData.SearchCondition.VehicleClassOptionCondition)") {
  /**
   * selectName returns indexes 0 to 3 in this order, and the when branches depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "sortKey",
      "optionId",
      "optionName",
      "noReserveRestriction")

  override fun fromJson(reader: JsonReader): ResponseMasterData.Master.MasterData.SearchCondition.VehicleClassOptionCondition? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.readJsonValue() as ResponseMasterData.Master.MasterData.SearchCondition.VehicleClassOptionCondition?
    }
    reader.beginObject()
    // The Int variables start at 0, but 0 is a valid value, so this flag alone records whether
    // sortKey was read; noReserveRestriction uses the same scheme.
    var sortKey_set = false
    var sortKey_value: Int = 0
    var optionId_value: String? = null
    var optionName_value: String? = null
    var noReserveRestriction_set = false
    var noReserveRestriction_value: Int = 0
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // The flag is set only after a successful read, so a JSON null, which goes to the skip
            // branch, leaves it false and is reported as missing.
            sortKey_value = reader.nextInt()
            sortKey_set = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            optionId_value = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            optionName_value = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            noReserveRestriction_value = reader.nextInt()
            noReserveRestriction_set = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"sortKey":0,"optionId":"A","optionName":"B"} fails with only
    // noReserveRestriction named: sortKey 0 passes because its flag was set.
    var missingProperty: StringBuilder? = null
    if (!sortKey_set) {
      missingProperty = missingProperty.appendNullableError("sortKey")
    }
    if (optionId_value == null) {
      missingProperty = missingProperty.appendNullableError("optionId")
    }
    if (optionName_value == null) {
      missingProperty = missingProperty.appendNullableError("optionName")
    }
    if (!noReserveRestriction_set) {
      missingProperty = missingProperty.appendNullableError("noReserveRestriction")
    }
    if (missingProperty != null) {
      throw JsonDataException("${missingProperty.toString()} (at path ${reader.getPath()})")
    }
    // Once the checks above have passed, the Int values were really read and the string assertions
    // cannot throw.
    return ResponseMasterData.Master.MasterData.SearchCondition.VehicleClassOptionCondition(
        sortKey = sortKey_value,
        optionId = optionId_value!!,
        optionName = optionName_value!!,
        noReserveRestriction = noReserveRestriction_value
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseMasterData.Master.MasterData.SearchCondition.VehicleClassOptionCondition?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("sortKey")
    // The Int properties cannot be null, so these keys are always written with a number.
    writer.value(value.sortKey)
    writer.name("optionId")
    writer.value(value.optionId)
    writer.name("optionName")
    writer.value(value.optionName)
    writer.name("noReserveRestriction")
    writer.value(value.noReserveRestriction)
    writer.endObject()
  }
}
