/*
 * Converts one vehicle-class JSON object to and from the model. fromJson reads five keys in any
 * order, skips unknown keys, and treats a JSON null like an absent key. The class id and name are
 * required and cause a JsonDataException when missing. sortKey and the two flags are optional and
 * stay null when absent. toJson writes all five keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.master

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseMasterData_Master_MasterData_SearchCondition_VehicleCategory_VehicleClassJsonAdapter :
    NamedJsonAdapter<ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory.VehicleClass>(
        "KotshiJsonAdapter(" +
                "ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory.VehicleClass)") {
  /**
   * The index of each key matches the when branches 0 to 4 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "sortKey",
      "vehicleClassId",
      "vehicleClassName",
      "welcabFlag",
      "onewayFlag")

  override fun fromJson(reader: JsonReader): ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory.VehicleClass? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.readJsonValue() as ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory.VehicleClass?
    }
    reader.beginObject()
    var sortKey_value: Int? = null
    var vehicleClassId_value: String? = null
    var vehicleClassName_value: String? = null
    var welcabFlag_value: Boolean? = null
    var onewayFlag_value: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws JsonDataException for a non-integer value, which stops the whole
            // parse.
            sortKey_value = reader.nextInt()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleClassId_value = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleClassName_value = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean accepts only a JSON true or false; a string "true" or the number 1
            // throws JsonDataException.
            welcabFlag_value = reader.nextBoolean()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            onewayFlag_value = reader.nextBoolean()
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
    // Only the id and name are checked. For example, {"vehicleClassId":"X","welcabFlag":true}
    // fails with vehicleClassName named. An object that has the id and name but no flags succeeds
    // with null flags and a null sortKey.
    var missingProperty: StringBuilder? = null
    if (vehicleClassId_value == null) {
      missingProperty = missingProperty.appendNullableError("vehicleClassId")
    }
    if (vehicleClassName_value == null) {
      missingProperty = missingProperty.appendNullableError("vehicleClassName")
    }
    if (missingProperty != null) {
      throw JsonDataException("${missingProperty.toString()} (at path ${reader.getPath()})")
    }
    // The non-null assertions cannot fail once the checks above have passed.
    return ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory.VehicleClass(
        sortKey = sortKey_value,
        vehicleClassId = vehicleClassId_value!!,
        vehicleClassName = vehicleClassName_value!!,
        welcabFlag = welcabFlag_value,
        onewayFlag = onewayFlag_value
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory.VehicleClass?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("sortKey")
    writer.value(value.sortKey)
    writer.name("vehicleClassId")
    writer.value(value.vehicleClassId)
    writer.name("vehicleClassName")
    writer.value(value.vehicleClassName)
    writer.name("welcabFlag")
    // A null flag goes to writer.value as null, and the writer's serializeNulls setting decides
    // whether the key is kept.
    writer.value(value.welcabFlag)
    writer.name("onewayFlag")
    writer.value(value.onewayFlag)
    writer.endObject()
  }
}
