/*
 * Converts one vehicle-category JSON object to and from the model. Its vehicleClassList is parsed
 * and written by a list adapter resolved from the constructor's Moshi instance. fromJson accepts
 * keys in any order, skips unknown ones, and treats a JSON null the same as an absent key. Only
 * sortKey may end up missing; the id, name and class list must all be present, or parsing fails
 * with one error naming each missing key. toJson writes all four keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.master

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseMasterData_Master_MasterData_SearchCondition_VehicleCategoryJsonAdapter(moshi:
    Moshi) : NamedJsonAdapter<ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory>(
    "KotshiJsonAdapter(" +
        "ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory)") {
  /**
   * The adapter is resolved once at construction; each element of the class list goes through
   * whatever adapter that Moshi instance gives for VehicleClass.
   */
  private val responseMasterDataMasterMasterDataSearchConditionVehicleCategoryVehicleClassListAdapter:
      JsonAdapter<List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory.VehicleClass>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java,
              ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory.VehicleClass::class.javaObjectType))

  /**
   * selectName returns indexes 0 to 3 in this order, and the when branches depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "sortKey",
      "vehicleCategoryId",
      "vehicleCategoryName",
      "vehicleClassList")

  override fun fromJson(reader: JsonReader): ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.readJsonValue()
          as ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory?
    }
    reader.beginObject()
    var vehicleCategoryId_value: String? = null
    var vehicleCategoryName_value: String? = null
    var vehicleClassList_value: List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory.VehicleClass>? = null
    var sortKey_value: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt also accepts a numeric string such as "3", and throws JsonDataException for
            // a non-integer such as 1.5.
            sortKey_value = reader.nextInt()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextString also accepts a JSON number and returns its text, so an id sent as 12 is
            // stored as "12".
            vehicleCategoryId_value = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleCategoryName_value = reader.nextString()
          }
        }
        // The list needs no null check here: whatever the adapter returns, null included, is
        // stored and then checked below.
        3 ->
            vehicleClassList_value =
                responseMasterDataMasterMasterDataSearchConditionVehicleCategoryVehicleClassListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"vehicleCategoryId":"A","vehicleCategoryName":null,"vehicleClassList":[]}
    // skips the null name, so this check fails with only vehicleCategoryName named, while a
    // missing sortKey never fails.
    var missingProperty: StringBuilder? = null
    if (vehicleCategoryId_value == null) {
      missingProperty = missingProperty.appendNullableError("vehicleCategoryId")
    }
    if (vehicleCategoryName_value == null) {
      missingProperty = missingProperty.appendNullableError("vehicleCategoryName")
    }
    if (vehicleClassList_value == null) {
      missingProperty = missingProperty.appendNullableError("vehicleClassList")
    }
    if (missingProperty != null) {
      throw JsonDataException("${missingProperty.toString()} (at path ${reader.getPath()})")
    }
    return ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory(
        sortKey = sortKey_value,
        vehicleCategoryId = vehicleCategoryId_value!!,
        vehicleCategoryName = vehicleCategoryName_value!!,
        vehicleClassList = vehicleClassList_value!!
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("sortKey")
    // A null sortKey is passed to writer.value; whether the key then appears with null depends on
    // the writer's serializeNulls setting.
    writer.value(value.sortKey)
    writer.name("vehicleCategoryId")
    writer.value(value.vehicleCategoryId)
    writer.name("vehicleCategoryName")
    writer.value(value.vehicleCategoryName)
    writer.name("vehicleClassList")
    responseMasterDataMasterMasterDataSearchConditionVehicleCategoryVehicleClassListAdapter.toJson(writer,
        value.vehicleClassList)
    writer.endObject()
  }
}
