/*
 * Converts the car model list search request. Its adapters for the service type and the two nested
 * lists are fetched once from Moshi at construction. fromJson passes each matching key's value to
 * those delegates and requires only sortType. It builds the model from sortType alone and then
 * copies in what was read, so other fields that were absent keep the constructor's defaults.
 * toJson writes all four keys, each nested value through its delegate.
 */
package jp.co.melneren.mobility.service.api.central.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiRequestSearchCarModelListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestSearchCarModelList>("KotshiJsonAdapter(RequestSearchCarModelList)") {
  /**
   * Delegates are resolved in the constructor, so each call to fromJson or toJson reuses them
   * without asking Moshi again.
   */
  private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> = moshi.adapter(RequestServiceType::class.javaObjectType)

  /**
   * The parameterized List type lets Moshi supply a list adapter that uses the element adapter
   * registered for VehicleCategory.
   */
  private val requestSearchCarModelListVehicleCategoryListAdapter: JsonAdapter<List<RequestSearchCarModelList.VehicleCategory>> =
      moshi.adapter<List<RequestSearchCarModelList.VehicleCategory>>(Types.newParameterizedType(List::class.java,
       RequestSearchCarModelList.VehicleCategory::class.java))

  private val requestSearchCarModelListVehicleClassListAdapter: JsonAdapter<List<RequestSearchCarModelList.VehicleClass>> =
      moshi.adapter<List<RequestSearchCarModelList.VehicleClass>>(Types.newParameterizedType(List::class.java,
       RequestSearchCarModelList.VehicleClass::class.java))

  /**
   * Index order here drives the when branches: 0 sortType, 1 serviceType, 2 vehicleCategoryList, 3
   * vehicleClassList.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sortType", "serviceType", "vehicleCategoryList", "vehicleClassList")

  override fun fromJson(reader: JsonReader): RequestSearchCarModelList? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var sortType: Int = 0
    // sortType is an Int with a placeholder 0, so this flag is the only record of whether the key
    // arrived.
    var set_sortType = false
    var serviceType: RequestServiceType? = null
    var vehicleCategoryList: List<RequestSearchCarModelList.VehicleCategory>? = null
    var set_vehicleCategoryList = false
    var vehicleClassList: List<RequestSearchCarModelList.VehicleClass>? = null
    var set_vehicleClassList = false

    var _missingFields: StringBuilder? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null sortType is skipped and left unset, so it fails the required check below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          sortType = reader.nextInt()
          set_sortType = true
        }
        1 -> {
          // No flag is kept for serviceType; a null result, whether from an absent key or from the
          // delegate, falls back to the default through the elvis below.
          serviceType = requestServiceTypeAdapter.fromJson(reader)
        }
        2 -> {
          vehicleCategoryList = requestSearchCarModelListVehicleCategoryListAdapter.fromJson(reader)
          // The flag is set even if the delegate returns null, so a null list read here replaces
          // the default, unlike serviceType.
          set_vehicleCategoryList = true
        }
        3 -> {
          vehicleClassList = requestSearchCarModelListVehicleClassListAdapter.fromJson(reader)
          set_vehicleClassList = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // sortType is the only required key; any of the other three may be missing.
    if (!set_sortType) _missingFields = _missingFields.appendNullableError("sortType")

    if (_missingFields != null) {
      throw JsonDataException("$_missingFields (at path ${reader.path})")
    }

    // Only sortType is passed, so every other constructor parameter must have a default for this
    // call to compile.
    val result: RequestSearchCarModelList = RequestSearchCarModelList(
      sortType = sortType
    )

    // Fields absent from the JSON keep the constructor's defaults
    return result.copy(
      serviceType = serviceType ?: result.serviceType,
      vehicleCategoryList = if (set_vehicleCategoryList) vehicleCategoryList else result.vehicleCategoryList,
      vehicleClassList = if (set_vehicleClassList) vehicleClassList else result.vehicleClassList
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestSearchCarModelList?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("sortType").value(value.sortType.toLong())
    writer.name("serviceType")
    // The value is handed over as is, so how a null serviceType is written is up to
    // requestServiceTypeAdapter.
    requestServiceTypeAdapter.toJson(writer, value.serviceType)
    writer.name("vehicleCategoryList")
    requestSearchCarModelListVehicleCategoryListAdapter.toJson(writer, value.vehicleCategoryList)
    writer.name("vehicleClassList")
    requestSearchCarModelListVehicleClassListAdapter.toJson(writer, value.vehicleClassList)
    writer.endObject()
  }
}
