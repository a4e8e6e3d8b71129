/*
 * Reads and writes the search condition, which holds three lists: vehicle categories, vehicle
 * option conditions and vehicle class option conditions. Each list is passed to a list adapter for
 * its element type, taken from the Moshi instance given to the constructor, so element parsing and
 * its required-field checks happen in those adapters. All three lists are required. After the
 * object ends, each missing or null list is recorded, and a single JsonDataException names all of
 * them together with the reader path.
 */
package jp.co.melneren.mobility.service.storage.model.master

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class SearchConditionJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<MasterData.SearchCondition>("KotshiJsonAdapter(MasterData.SearchCondition)") {
  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves the adapter for
   * VehicleCategory elements and not a generic list adapter.
   */
  private val vehicleCategoryListAdapter: JsonAdapter<List<MasterData.SearchCondition.VehicleCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MasterData.SearchCondition.VehicleCategory::class.java))

  private val vehicleOptionConditionListAdapter: JsonAdapter<List<MasterData.SearchCondition.VehicleOptionCondition>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MasterData.SearchCondition.VehicleOptionCondition::class.java))

  private val vehicleClassOptionConditionListAdapter: JsonAdapter<List<MasterData.SearchCondition.VehicleClassOptionCondition>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MasterData.SearchCondition.VehicleClassOptionCondition::class.java))

  /**
   * Positions 0, 1 and 2 map to the when branches in fromJson. Reordering this list without the
   * branches would put values into the wrong list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleCategoryList", "vehicleOptionConditionList",
      "vehicleClassOptionConditionList")

  override fun fromJson(reader: JsonReader): MasterData.SearchCondition? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _missingProperties: StringBuilder? = null
    return with(reader) {
      beginObject()
      var vehicleCategoryList: List<MasterData.SearchCondition.VehicleCategory>? = null
      var vehicleOptionConditionList: List<MasterData.SearchCondition.VehicleOptionCondition>? = null
      var vehicleClassOptionConditionList: List<MasterData.SearchCondition.VehicleClassOptionCondition>? = null
      while (hasNext()) {
        when (selectName(options)) {
          // JSON null is not pre-checked here. Whatever the list adapter returns for it, including
          // null, is stored, and a null is then reported by the checks after endObject.
          0 -> vehicleCategoryList = vehicleCategoryListAdapter.fromJson(this)
          1 -> vehicleOptionConditionList = vehicleOptionConditionListAdapter.fromJson(this)
          2 -> vehicleClassOptionConditionList = vehicleClassOptionConditionListAdapter.fromJson(this)
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // The checks accumulate rather than stop early. For example, an object that holds only
      // vehicleCategoryList fails with one message naming vehicleOptionConditionList and
      // vehicleClassOptionConditionList.
      if (vehicleCategoryList == null) {
        _missingProperties = _missingProperties.appendNullableError("vehicleCategoryList")
      }
      if (vehicleOptionConditionList == null) {
        _missingProperties = _missingProperties.appendNullableError("vehicleOptionConditionList")
      }
      if (vehicleClassOptionConditionList == null) {
        _missingProperties = _missingProperties.appendNullableError("vehicleClassOptionConditionList")
      }
      if (_missingProperties != null) {
        throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
      }
      // Every list is non-null here, because any null one has already thrown above.
      MasterData.SearchCondition(vehicleCategoryList!!, vehicleOptionConditionList!!, vehicleClassOptionConditionList!!)
    }
  }

  override fun toJson(writer: JsonWriter, value: MasterData.SearchCondition?) {
    if (value == null) {
      writer.nullValue()
    } else {
    with(writer) {
      beginObject()
      writer.name("vehicleCategoryList")
      // Each list is written by the same adapter that reads it, so a written object reads back
      // through the same element rules.
      vehicleCategoryListAdapter.toJson(writer, value!!.vehicleCategoryList)
      writer.name("vehicleOptionConditionList")
      vehicleOptionConditionListAdapter.toJson(writer, value!!.vehicleOptionConditionList)
      writer.name("vehicleClassOptionConditionList")
      vehicleClassOptionConditionListAdapter.toJson(writer, value!!.vehicleClassOptionConditionList)
      endObject()
    }
    }
  }
}
