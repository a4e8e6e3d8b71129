/*
 * Converts the search-condition JSON object, which holds three lists, to and from the model.
 * Parsing and writing of each list go to an adapter that the Moshi instance given to the
 * constructor supplies. fromJson collects the lists in any key order and then fails if any of them
 * is absent. toJson writes the three keys in a fixed order, each as a nested array.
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

class KotshiResponseMasterData_Master_MasterData_SearchConditionJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ResponseMasterData.Master.MasterData.SearchCondition>(
        "KotshiJsonAdapter(" +
                "ResponseMasterData.Master.MasterData.SearchCondition)") {
  /**
   * The adapter is looked up once, when this adapter is built, and reused on every call; elements
   * are handled by whatever adapter that Moshi instance supplies for the element type.
   */
  private val responseMasterDataMasterMasterDataSearchConditionVehicleCategoryListAdapter:
      JsonAdapter<List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java,
              ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory::class.javaObjectType))

  private val responseMasterDataMasterMasterDataSearchConditionVehicleOptionConditionListAdapter:
      JsonAdapter<List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java,
              ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition::class.javaObjectType))

  private val responseMasterDataMasterMasterDataSearchConditionVehicleClassOptionConditionListAdapter:
      JsonAdapter<List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleClassOptionCondition>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java,
              ResponseMasterData.Master.MasterData.SearchCondition.VehicleClassOptionCondition::class.javaObjectType))

  /**
   * Indexes 0 to 2 match the when branches below in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "vehicleCategoryList",
      "vehicleOptionConditionList",
      "vehicleClassOptionConditionList")

  override fun fromJson(reader: JsonReader): ResponseMasterData.Master.MasterData.SearchCondition? {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A top-level JSON null is consumed and returned as null instead of failing the
      // required-list checks.
      return reader.readJsonValue() as ResponseMasterData.Master.MasterData.SearchCondition?
    }
    reader.beginObject()
    var vehicleCategoryList_value: List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleCategory>? = null
    var vehicleOptionConditionList_value: List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition>? = null
    var vehicleClassOptionConditionList_value: List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleClassOptionCondition>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each branch hands the whole array value to its list adapter and stores whatever it
        // returns, null included; if a key repeats, the later list replaces the earlier one.
        0 -> vehicleCategoryList_value = responseMasterDataMasterMasterDataSearchConditionVehicleCategoryListAdapter.fromJson(reader)
        1 -> vehicleOptionConditionList_value = responseMasterDataMasterMasterDataSearchConditionVehicleOptionConditionListAdapter.fromJson(reader)
        2 -> vehicleClassOptionConditionList_value = responseMasterDataMasterMasterDataSearchConditionVehicleClassOptionConditionListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three lists are required. Each one still null after the loop adds its name to this
    // builder, so one exception reports every missing key at once. For example, an object holding
    // only vehicleCategoryList fails with both vehicleOptionConditionList and
    // vehicleClassOptionConditionList named, followed by the reader's path.
    var missingProperty: StringBuilder? = null
    if (vehicleCategoryList_value == null) {
      missingProperty = missingProperty.appendNullableError("vehicleCategoryList")
    }
    if (vehicleOptionConditionList_value == null) {
      missingProperty = missingProperty.appendNullableError("vehicleOptionConditionList")
    }
    if (vehicleClassOptionConditionList_value == null) {
      missingProperty = missingProperty.appendNullableError("vehicleClassOptionConditionList")
    }
    if (missingProperty != null) {
      throw JsonDataException("${missingProperty.toString()} (at path ${reader.getPath()})")
    }
    // The checks above ensure that none of these non-null assertions can throw.
    return ResponseMasterData.Master.MasterData.SearchCondition(
        vehicleCategoryList = vehicleCategoryList_value!!,
        vehicleOptionConditionList = vehicleOptionConditionList_value!!,
        vehicleClassOptionConditionList = vehicleClassOptionConditionList_value!!
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseMasterData.Master.MasterData.SearchCondition?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("vehicleCategoryList")
    // value is non-null here, so each list adapter receives the model's list and writes it under
    // the key just named.
    responseMasterDataMasterMasterDataSearchConditionVehicleCategoryListAdapter.toJson(writer, value.vehicleCategoryList)
    writer.name("vehicleOptionConditionList")
    responseMasterDataMasterMasterDataSearchConditionVehicleOptionConditionListAdapter.toJson(writer, value.vehicleOptionConditionList)
    writer.name("vehicleClassOptionConditionList")
    responseMasterDataMasterMasterDataSearchConditionVehicleClassOptionConditionListAdapter.toJson(writer, value.vehicleClassOptionConditionList)
    writer.endObject()
  }
}
