/*
 * Converts RequestUpdateReservation.ResUpdateData to and from a JSON object with Moshi. Dates and
 * the two option lists are handled by adapters obtained from the Moshi instance when the adapter
 * is constructed. fromJson reads the object's keys once, in any order, and matches each one by
 * index against options. It stores each value in a local and sets a flag saying the key was seen.
 * After the object closes, it builds the result from internalResId alone and then overlays every
 * key that was seen. toJson always writes all nine keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import org.threeten.bp.OffsetDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiRequestUpdateReservation_ResUpdateDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestUpdateReservation.ResUpdateData>("KotshiJsonAdapter(RequestUpdateReservation.ResUpdateData)") {
  /**
   * Each delegate adapter is looked up once here and reused on every fromJson and toJson call.
   */
  private val offsetDateTimeAdapter: JsonAdapter<@kotlin.jvm.JvmSuppressWildcards OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java)

  /**
   * Types.newParameterizedType describes List<VehicleOption>, so Moshi returns a list adapter that
   * reads and writes a whole JSON array for this field.
   */
  private val requestUpdateReservationVehicleOptionListAdapter: JsonAdapter<@kotlin.jvm.JvmSuppressWildcards List<RequestUpdateReservation.VehicleOption>> = moshi.adapter(Types.newParameterizedType(List::class.java, RequestUpdateReservation.VehicleOption::class.java))

  private val requestUpdateReservationClassOptionListAdapter: JsonAdapter<@kotlin.jvm.JvmSuppressWildcards List<RequestUpdateReservation.ClassOption>> = moshi.adapter(Types.newParameterizedType(List::class.java, RequestUpdateReservation.ClassOption::class.java))

  /**
   * The position of each name here is the number returned by selectName, so reordering these names
   * means renumbering the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId", "reservationStartDate", "reservationEndDate", "arrivalStationId", "vehicleClassId", "vehicleModelId", "vehicleId", "vehicleOptionIdList", "vehicleClassOptionIdList")

  override fun fromJson(reader: JsonReader): RequestUpdateReservation.ResUpdateData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<RequestUpdateReservation.ResUpdateData>()
    }
    reader.beginObject()
    // The 0 is only a placeholder and is never treated as a real value. internalResId_set records
    // whether a number was actually read, because 0 could be a genuine id.
    var internalResId: Int = 0
    var reservationStartDate: OffsetDateTime? = null
    var reservationEndDate: OffsetDateTime? = null
    var arrivalStationId: String? = null
    var vehicleClassId: String? = null
    var vehicleModelId: String? = null
    var vehicleId: String? = null
    var optList: List<RequestUpdateReservation.VehicleOption>? = null
    var classOptList: List<RequestUpdateReservation.ClassOption>? = null
    var errorBuilder: StringBuilder? = null
    // One flag per field separates "key absent" from "key present". The final copy call relies on
    // this to decide between the parsed value and the class default.
    var internalResId_set:kotlin.Boolean = false
    var reservationStartDate_set: kotlin.Boolean = false
    var reservationEndDate_set: kotlin.Boolean = false
    var arrivalStationId_set: kotlin.Boolean = false
    var vehicleClassId_set: kotlin.Boolean = false
    var vehicleModelId_set: kotlin.Boolean = false
    var vehicleId_set: kotlin.Boolean = false
    var optList_set: kotlin.Boolean = false
    var classOptList_set: kotlin.Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null here is skipped without setting the flag. So {"internalReservationId": null}
        // fails exactly like a missing key.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          internalResId = reader.nextInt()
          internalResId_set = true
        }
        1 -> {
          // The flag is set whatever the date adapter returns, so a null result still replaces the
          // class default.
          reservationStartDate = offsetDateTimeAdapter.fromJson(reader)
          reservationStartDate_set = true
        }
        2 -> {
          reservationEndDate = offsetDateTimeAdapter.fromJson(reader)
          reservationEndDate_set = true
        }
        3 -> {
          // For a null token the value is skipped but the flag is still set. For example,
          // {"arrivalStationId": null} leaves the local null, and the copy below then writes null
          // over the class default.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else arrivalStationId = reader.nextString()
          arrivalStationId_set = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleClassId = reader.nextString()
          vehicleClassId_set = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleModelId = reader.nextString()
          vehicleModelId_set = true
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else vehicleId = reader.nextString()
          vehicleId_set = true
        }
        7 -> {
          // The whole array is consumed by the list adapter. The flag is set even if that adapter
          // returns null.
          optList = requestUpdateReservationVehicleOptionListAdapter.fromJson(
              reader)
          optList_set = true
        }
        8 -> {
          classOptList = requestUpdateReservationClassOptionListAdapter.fromJson(
              reader)
          classOptList_set = true
        }
      }
    }
    reader.endObject()
    
    // Both the property name and the JSON key are passed, so the resulting message can name each
    // of them.
    if (!internalResId_set) {
      errorBuilder = errorBuilder.appendNullableError("internalResId", "internalReservationId")
    }
    // Any collected problem aborts parsing with a single JsonDataException whose text ends in "
    // (at path …)" taken from reader.path. No partial object is returned.
    if (errorBuilder != null) {throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())}
    // Only the required id goes to the constructor. Every other field starts from the class's own
    // value until the copy replaces it.
    val _result = RequestUpdateReservation.ResUpdateData(internalResId = internalResId)
    // Fields absent from the JSON keep the defaults of the data class
    return _result.copy(reservationStartDate = if (reservationStartDate_set) reservationStartDate else _result.reservationStartDate, reservationEndDate = if (reservationEndDate_set) reservationEndDate else _result.reservationEndDate, arrivalStationId = if(arrivalStationId_set) arrivalStationId else _result.arrivalStationId, vehicleClassId = if(vehicleClassId_set) vehicleClassId else _result.vehicleClassId, vehicleModelId = if(vehicleModelId_set) vehicleModelId else _result.vehicleModelId, vehicleId = if(vehicleId_set) vehicleId else _result.vehicleId, optList = if (optList_set) optList else _result.optList, classOptList = if (classOptList_set) classOptList else _result.classOptList)
  }

  override fun toJson(writer: JsonWriter, value_: RequestUpdateReservation.ResUpdateData?): Unit {
    // A null object becomes a JSON null rather than an empty object.
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("internalReservationId")
    writer.value(value_.internalResId)
    writer.name("reservationStartDate")
    // The date adapter decides how a null date is written.
    offsetDateTimeAdapter.toJson(writer, value_.reservationStartDate)
    writer.name("reservationEndDate")
    offsetDateTimeAdapter.toJson(writer, value_.reservationEndDate)
    writer.name("arrivalStationId")
    // JsonWriter.value with a null String writes a JSON null, so nullable strings need no separate
    // branch.
    writer.value(value_.arrivalStationId)
    writer.name("vehicleClassId")
    writer.value(value_.vehicleClassId)
    writer.name("vehicleModelId")
    writer.value(value_.vehicleModelId)
    writer.name("vehicleId")
    writer.value(value_.vehicleId)
    writer.name("vehicleOptionIdList")
    // The list is written under "vehicleOptionIdList", the same key fromJson matches at index 7.
    requestUpdateReservationVehicleOptionListAdapter.toJson(writer, value_.optList)
    writer.name("vehicleClassOptionIdList")
    requestUpdateReservationClassOptionListAdapter.toJson(writer, value_.classOptList)
    writer.endObject()
  }
}
