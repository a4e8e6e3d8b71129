/*
 * Reads and writes the calendar fetch response, whose one field is a list of vehicles. Each
 * element is handled by a list adapter obtained from Moshi at construction. fromJson hands the
 * list value to that adapter and throws a JsonDataException when the list is absent or the adapter
 * returns null. toJson passes the list to the same adapter under the same key.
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

internal class KotshiResponseCalendarFetchJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseCalendarFetch>("KotshiJsonAdapter(ResponseCalendarFetch)") {
  /**
   * The list adapter is resolved once from Moshi using the parameterized List type, so element
   * conversion uses whatever adapter is registered for ResponseCalendarFetch.Vehicle.
   */
  private val responseCalendarFetchVehicleListAdapter: JsonAdapter<List<ResponseCalendarFetch.Vehicle>> =
      moshi.adapter<List<ResponseCalendarFetch.Vehicle>>(Types.newParameterizedType(List::class.java,
       ResponseCalendarFetch.Vehicle::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of("vehicleList")

  override fun fromJson(reader: JsonReader): ResponseCalendarFetch? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var vehicleList: List<ResponseCalendarFetch.Vehicle>? = null

    var _missingFields: StringBuilder? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The list value goes straight to the delegate with no null pre-check; whatever it
          // returns, including null, is checked after the loop.
          vehicleList = responseCalendarFetchVehicleListAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // An empty array is not missing; only a null list, from an absent key or from the delegate,
    // triggers the error.
    if (vehicleList == null) _missingFields = _missingFields.appendNullableError("vehicleList")

    if (_missingFields != null) {
      throw JsonDataException("$_missingFields (at path ${reader.path})")
    }

    // Safe to assert non-null here because a null vehicleList has already thrown above.
    return ResponseCalendarFetch(
      vehicleList = vehicleList!!
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseCalendarFetch?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("vehicleList")
    // The list is written by the same delegate that reads it, keeping the two directions
    // consistent.
    responseCalendarFetchVehicleListAdapter.toJson(writer, value.vehicleList)
    writer.endObject()
  }
}
