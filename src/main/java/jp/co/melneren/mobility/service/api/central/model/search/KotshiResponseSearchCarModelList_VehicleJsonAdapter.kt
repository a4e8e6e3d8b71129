/*
 * Converts the Vehicle entry of a car-model search response between JSON and
 * ResponseSearchCarModelList.Vehicle using Moshi's streaming reader and writer. Reading walks the
 * object's keys once, passes serviceType to an enum adapter and vehicleCategoryList to a list
 * adapter for Category, and then checks that both were set before it builds the object. Writing
 * emits the same two keys in a fixed order and hands each value to the same two adapters.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiResponseSearchCarModelList_VehicleJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchCarModelList.Vehicle>("KotshiJsonAdapter(ResponseSearchCarModelList.Vehicle)") {

  private val responseServiceTypeAdapter: JsonAdapter<ResponseServiceType> = moshi.adapter(ResponseServiceType::class.java)
  private val responseSearchCarModelListVehicleCategoryListAdapter: JsonAdapter<List<ResponseSearchCarModelList.Vehicle.Category>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarModelList.Vehicle.Category::class.java))
  /**
   * The order of keys here sets the indices that fromJson's when branches test, so a new key must
   * be added at a matching index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceType", "vehicleCategoryList")

  override fun fromJson(reader: JsonReader): ResponseSearchCarModelList.Vehicle? {
    // A JSON null gives a null Vehicle, not an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errors: StringBuilder? = null


    reader.beginObject()

    var _serviceType: ResponseServiceType? = null
    var _categories: List<ResponseSearchCarModelList.Vehicle.Category>? = null

    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is dropped together with its value, so extra fields in the response do
          // not stop parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> _serviceType = responseServiceTypeAdapter.fromJson(reader)
        // The JSON key vehicleCategoryList fills the categories property, and a repeated key
        // overwrites the earlier value.
        1 -> _categories = responseSearchCarModelListVehicleCategoryListAdapter.fromJson(reader)
      }
    }


    reader.endObject()

    if (_serviceType == null) {
      errors = errors.appendNullableError("serviceType")
    }

    if (_categories == null) {
      errors = errors.appendNullableError("categories", "vehicleCategoryList")
    }


    // Every missing field is collected first so that one exception names them all, and the
    // reader's path, taken after endObject, points at this object.
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }



    val result = ResponseSearchCarModelList.Vehicle(
        _serviceType!!,
        _categories!!
    )

    return result
  }

  override fun toJson(writer: JsonWriter, value: ResponseSearchCarModelList.Vehicle?) {
    if (value == null) {
      writer.nullValue()
      return
    }


    writer.beginObject()
    writer.name("serviceType")
    responseServiceTypeAdapter.toJson(writer, value.serviceType)
    writer.name("vehicleCategoryList")
    responseSearchCarModelListVehicleCategoryListAdapter.toJson(writer, value.categories)

    writer.endObject()
  }
}
