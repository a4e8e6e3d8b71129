/*
 * Converts one vehicle class of a car-model search response between JSON and VehicleClass, with
 * the keys vehicleClassId, vehicleClassName and vehicleModelList feeding the id, name and models
 * properties. fromJson reads every key into locals in one pass. It then requires sortKey, id, name
 * and models and collects each absent one into a single JsonDataException. Only minimumCharge may
 * be missing or null. The model list is parsed by a Moshi list adapter for Model elements, so this
 * adapter sits between the Category and Model levels of the response.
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

internal class KotshiResponseSearchCarModelList_Vehicle_Category_VehicleClassJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchCarModelList.Vehicle.Category.VehicleClass>("KotshiJsonAdapter(ResponseSearchCarModelList.Vehicle.Category.VehicleClass)") {

  private val responseSearchCarModelListVehicleCategoryVehicleClassModelListAdapter: JsonAdapter<List<ResponseSearchCarModelList.Vehicle.Category.VehicleClass.Model>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseSearchCarModelList.Vehicle.Category.VehicleClass.Model::class.java))
  /**
   * Indices 0 to 4 of this list are the when branches in fromJson. Reordering the names without
   * changing the branches would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "vehicleClassId", "vehicleClassName", "minimumCharge", "vehicleModelList")

  override fun fromJson(reader: JsonReader): ResponseSearchCarModelList.Vehicle.Category.VehicleClass? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errors: StringBuilder? = null


    reader.beginObject()

    // bit 0x1 is set once sortKey has been read
    var presents: Int = 0
    var _sortKey: Int = 0
    var _id: String? = null
    var _name: String? = null
    var _minimumCharge: Int? = null
    var _models: List<ResponseSearchCarModelList.Vehicle.Category.VehicleClass.Model>? = null

    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // The presents bit marks that sortKey arrived, because 0 is both the default of
            // _sortKey and a legal sort key.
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
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // minimumCharge has no presence check. If it is absent or null, it stays null, and a
            // null that comes after an earlier number keeps that number.
            _minimumCharge = reader.nextInt()
          }
        4 -> _models = responseSearchCarModelListVehicleCategoryVehicleClassModelListAdapter.fromJson(reader)
      }
    }


    reader.endObject()

    if (presents and 0x1 == 0) {
      errors = errors.appendNullableError("sortKey")
    }

    if (_id == null) {
      errors = errors.appendNullableError("id", "vehicleClassId")
    }

    if (_name == null) {
      errors = errors.appendNullableError("name", "vehicleClassName")
    }

    if (_models == null) {
      errors = errors.appendNullableError("models", "vehicleModelList")
    }


    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }



    // Reaching this point means the checks above passed, so the non-null assertions on the
    // required locals cannot fail.
    val result = ResponseSearchCarModelList.Vehicle.Category.VehicleClass(
        _sortKey!!,
        _id!!,
        _name!!,
        _minimumCharge,
        _models!!
    )

    return result
  }

  override fun toJson(writer: JsonWriter, value: ResponseSearchCarModelList.Vehicle.Category.VehicleClass?) {
    if (value == null) {
      writer.nullValue()
      return
    }


    writer.beginObject()
    writer.name("sortKey")
    writer.value(value.sortKey)
    writer.name("vehicleClassId")
    writer.value(value.id)
    writer.name("vehicleClassName")
    writer.value(value.name)
    writer.name("minimumCharge")
    // A null minimumCharge is written as a JSON null, and the writer may drop it together with its
    // key unless it serializes nulls.
    writer.value(value.minimumCharge)
    writer.name("vehicleModelList")
    responseSearchCarModelListVehicleCategoryVehicleClassModelListAdapter.toJson(writer, value.models)

    writer.endObject()
  }
}
