/*
 * Reads and writes one vehicle category of a car-model search response, mapping the JSON keys
 * sortKey, vehicleCategoryId, vehicleCategoryName and vehicleClassList onto the Category
 * properties sortKey, id, name and vehicleClassList. fromJson scans the object once and keeps each
 * value in a local. After the closing brace it checks that all four values arrived and throws one
 * JsonDataException that lists every missing one. The class list is parsed by a Moshi list adapter
 * for VehicleClass, so a failure inside it is reported from that adapter. toJson writes the four
 * keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiResponseSearchCarModelList_Vehicle_CategoryJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchCarModelList.Vehicle.Category>("KotshiJsonAdapter(ResponseSearchCarModelList.Vehicle.Category)") {

  private val responseSearchCarModelListVehicleCategoryVehicleClassListAdapter: JsonAdapter<List<ResponseSearchCarModelList.Vehicle.Category.VehicleClass>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarModelList.Vehicle.Category.VehicleClass::class.java))
  private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "vehicleCategoryId", "vehicleCategoryName", "vehicleClassList")

  override fun fromJson(reader: JsonReader): ResponseSearchCarModelList.Vehicle.Category? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errors: StringBuilder? = null


    reader.beginObject()

    // bit 0x1 is set once sortKey has been read
    var presents: Int = 0
    // sortKey is a non-null Int whose default of 0 is also a valid value, so only the presents bit
    // shows whether it arrived: {"sortKey":0} passes, while {"sortKey":null} or a missing key
    // fails.
    var _sortKey: Int = 0
    var _id: String? = null
    var _name: String? = null
    var _vehicleClassList: List<ResponseSearchCarModelList.Vehicle.Category.VehicleClass>? = null

    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null is skipped, not stored, so the field stays as if it were absent. If the
        // key repeats, the last non-null value wins.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws if the number is not a whole value within Int range, such as 1.5.
            _sortKey = reader.nextInt()
            presents = presents or 0x1
          }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _id = reader.nextString()
          }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _name = reader.nextString()
          }
        3 -> _vehicleClassList = responseSearchCarModelListVehicleCategoryVehicleClassListAdapter.fromJson(reader)
      }
    }


    reader.endObject()

    if (presents and 0x1 == 0) {
      errors = errors.appendNullableError("sortKey")
    }

    if (_id == null) {
      errors = errors.appendNullableError("id", "vehicleCategoryId")
    }

    if (_name == null) {
      errors = errors.appendNullableError("name", "vehicleCategoryName")
    }

    if (_vehicleClassList == null) {
      errors = errors.appendNullableError("vehicleClassList")
    }


    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }



    val result = ResponseSearchCarModelList.Vehicle.Category(
        _sortKey!!,
        _id!!,
        _name!!,
        _vehicleClassList!!
    )

    return result
  }

  override fun toJson(writer: JsonWriter, value: ResponseSearchCarModelList.Vehicle.Category?) {
    if (value == null) {
      writer.nullValue()
      return
    }


    writer.beginObject()
    writer.name("sortKey")
    writer.value(value.sortKey)
    writer.name("vehicleCategoryId")
    writer.value(value.id)
    writer.name("vehicleCategoryName")
    writer.value(value.name)
    writer.name("vehicleClassList")
    responseSearchCarModelListVehicleCategoryVehicleClassListAdapter.toJson(writer, value.vehicleClassList)

    writer.endObject()
  }
}
