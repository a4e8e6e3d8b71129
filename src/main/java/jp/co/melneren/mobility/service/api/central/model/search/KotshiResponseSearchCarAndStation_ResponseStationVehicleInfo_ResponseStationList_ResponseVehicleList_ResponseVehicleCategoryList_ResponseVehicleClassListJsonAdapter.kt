/*
 * Converts between JSON objects and ResponseVehicleClassList values using Moshi. Reading matches
 * each field name against a fixed options table and keeps values in nullable locals. It hands the
 * vehicleModelList array to a list adapter that Moshi supplies, and builds the value only after
 * all four fields are confirmed present. Writing emits the same four names in a fixed order and
 * delegates the list the same way.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseSearchCarAndStation_ResponseStationVehicleInfo_ResponseStationList_ResponseVehicleList_ResponseVehicleCategoryList_ResponseVehicleClassListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList>("KotshiJsonAdapter(ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList)") {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so "sortKey"
   * is 0 and "vehicleModelList" is 3; reordering this list without reordering the when branches
   * would send values into the wrong fields.
   */
  private val options:JsonReader.Options = JsonReader.Options.of("sortKey", "vehicleClassId", "vehicleClassName", "vehicleModelList")

  /**
   * Resolved once when the adapter is constructed and reused for every read and write of the
   * nested model list.
   */
  private val responseSearchCarAndStationResponseStationVehicleInfoResponseStationListResponseVehicleListResponseVehicleCategoryListResponseVehicleClassListResponseVehicleModelListListAdapter:JsonAdapter<List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList::class.java));


  override fun fromJson(reader:JsonReader): ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList? {
    // A JSON null for the whole object yields a null result instead of an exception.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var builder_sortKey:Int? = null
    var builder_vehicleClassId:String? = null
    var builder_vehicleClassName:String? = null
    var builder_vehicleModelList:List<ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList.ResponseVehicleModelList>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is consumed but leaves the local null, so the field is later
        // reported as missing just as if the key were absent.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else builder_sortKey = reader.nextInt()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else builder_vehicleClassId = reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else builder_vehicleClassName = reader.nextString()
        // Whatever the list adapter returns is stored as is; a null result is caught by the
        // missing-field check below.
        3 -> builder_vehicleModelList = responseSearchCarAndStationResponseStationVehicleInfoResponseStationListResponseVehicleListResponseVehicleCategoryListResponseVehicleClassListResponseVehicleModelListListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped, or the reader would be left mid-entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Stays null until the first missing field, so the success path builds no string.
    var _missingNames:StringBuilder? = null
    // Each check appends to the same builder, so if sortKey and vehicleClassName are both absent,
    // one exception names both.
    if (builder_sortKey == null) _missingNames = _missingNames.appendNullableError("sortKey")
    if (builder_vehicleClassId == null) _missingNames = _missingNames.appendNullableError("vehicleClassId")
    if (builder_vehicleClassName == null) _missingNames = _missingNames.appendNullableError("vehicleClassName")
    if (builder_vehicleModelList == null) _missingNames = _missingNames.appendNullableError("vehicleModelList")
    if (_missingNames != null) {
      // reader.path is read after endObject, so it points at this object's position in the
      // document.
      throw JsonDataException(_missingNames.append(" (at path ").append(reader.path).append(')').toString())
    }

    // The !! operators cannot fail here, because any null local has already caused the throw
    // above.
    return ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList(builder_sortKey!!, builder_vehicleClassId!!, builder_vehicleClassName!!, builder_vehicleModelList!!)
  }

  override fun toJson(writer:JsonWriter, value:ResponseSearchCarAndStation.ResponseStationVehicleInfo.ResponseStationList.ResponseVehicleList.ResponseVehicleCategoryList.ResponseVehicleClassList?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    // The Int is widened with toLong and written through the numeric value overload.
    writer.name("sortKey").value(value.sortKey.toLong())
    writer.name("vehicleClassId").value(value.vehicleClassId)
    writer.name("vehicleClassName").value(value.vehicleClassName)
    writer.name("vehicleModelList")
    responseSearchCarAndStationResponseStationVehicleInfoResponseStationListResponseVehicleListResponseVehicleCategoryListResponseVehicleClassListResponseVehicleModelListListAdapter.toJson(writer, value.vehicleModelList)
    writer.endObject()
  }
}
