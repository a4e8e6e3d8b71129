/*
 * Reads and writes one vehicle category: an optional integer sortKey, a required id string and
 * name string, and a required list of vehicle classes handled by a list adapter from Moshi. Scalar
 * fields treat a JSON null like an absent key by skipping the value, so a null id is reported as
 * missing and does not fail inside nextString. After the object closes, the three required fields
 * are checked together, and one JsonDataException lists every one that is absent.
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

internal class VehicleCategoryJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<MasterData.SearchCondition.VehicleCategory>("KotshiJsonAdapter(MasterData.SearchCondition.VehicleCategory)") {
  private val vehicleClassListAdapter: JsonAdapter<List<MasterData.SearchCondition.VehicleCategory.VehicleClass>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MasterData.SearchCondition.VehicleCategory.VehicleClass::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "vehicleCategoryId", "vehicleCategoryName",
      "vehicleClassList")

  override fun fromJson(reader: JsonReader): MasterData.SearchCondition.VehicleCategory? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _missingProperties: StringBuilder? = null
    return with(reader) {
      beginObject()
      var sortKey: Int? = null
      var vehicleCategoryId: String? = null
      var vehicleCategoryName: String? = null
      var vehicleClassList: List<MasterData.SearchCondition.VehicleCategory.VehicleClass>? = null
      while (hasNext()) {
        when (selectName(options)) {
          // sortKey stays null when it is absent or null, and it is not among the required checks
          // below.
          0 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            sortKey = nextInt()
          }
          1 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            vehicleCategoryId = nextString()
          }
          2 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            vehicleCategoryName = nextString()
          }
          // Unlike the scalar branches, this one has no null pre-check, so the nested list adapter
          // decides what a JSON null yields.
          3 -> vehicleClassList = vehicleClassListAdapter.fromJson(this)
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // For example, {"sortKey":1,"vehicleCategoryId":"x"} fails with a message naming
      // vehicleCategoryName and vehicleClassList at the reader's path.
      if (vehicleCategoryId == null) {
        _missingProperties = _missingProperties.appendNullableError("vehicleCategoryId")
      }
      if (vehicleCategoryName == null) {
        _missingProperties = _missingProperties.appendNullableError("vehicleCategoryName")
      }
      if (vehicleClassList == null) {
        _missingProperties = _missingProperties.appendNullableError("vehicleClassList")
      }
      if (_missingProperties != null) {
        throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
      }
      // sortKey passes through as a nullable Int, while the other three are known to be non-null
      // after the checks.
      MasterData.SearchCondition.VehicleCategory(sortKey = sortKey, vehicleCategoryId = vehicleCategoryId!!, vehicleCategoryName = vehicleCategoryName!!,
          vehicleClassList = vehicleClassList!!)
    }
  }

  override fun toJson(writer: JsonWriter, value: MasterData.SearchCondition.VehicleCategory?) {
    if (value == null) {
      writer.nullValue()
    } else {
    with(writer) {
      beginObject()
      writer.name("sortKey")
      // A null sortKey goes through the writer's nullable Number overload, so its output follows
      // the writer's null setting.
      writer.value(value!!.sortKey)
      writer.name("vehicleCategoryId")
      writer.value(value!!.vehicleCategoryId)
      writer.name("vehicleCategoryName")
      writer.value(value!!.vehicleCategoryName)
      writer.name("vehicleClassList")
      vehicleClassListAdapter.toJson(writer, value!!.vehicleClassList)
      endObject()
    }
    }
  }
}
