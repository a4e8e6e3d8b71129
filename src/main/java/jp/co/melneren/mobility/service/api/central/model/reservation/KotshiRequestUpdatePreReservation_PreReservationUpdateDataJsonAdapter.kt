/*
 * Converts the pre-reservation update payload between JSON and
 * `RequestUpdatePreReservation.PreReservationUpdateData` for Moshi. Three delegate adapters are
 * resolved from the `Moshi` instance once, at construction. They handle the two JST-annotated
 * date-times and the two option lists. `fromJson` reads every key into a local variable and skips
 * unknown keys. After the object closes, it collects all required fields that are missing into one
 * `JsonDataException`. `toJson` writes all nine keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime
import org.threeten.bp.OffsetDateTime
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRequestUpdatePreReservation_PreReservationUpdateDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestUpdatePreReservation.PreReservationUpdateData>("KotshiJsonAdapter(RequestUpdatePreReservation.PreReservationUpdateData)") {
  // Offset date-time adapter qualified with the JST request annotation
  private val nullableOffsetDateTimeRequestJstAdapter = let {
      moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, RequestJstOffsetDateTime::class.java)
    }

  /**
   * Moshi looks up the element adapter for `VehicleOption` in its own registry, so how elements
   * are decoded depends on how that `Moshi` instance was built.
   */
  private val nullableListOfPreReservationUpdateDataVehicleOptionAdapter = let {
      val type = Types.newParameterizedType(List::class.java, RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption::class.java)
      moshi.adapter<List<RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption>>(type)
    }

  private val nullableListOfPreReservationUpdateDataVehicleClassOptionAdapter = let {
      val type = Types.newParameterizedType(List::class.java, RequestUpdatePreReservation.PreReservationUpdateData.VehicleClassOption::class.java)
      moshi.adapter<List<RequestUpdatePreReservation.PreReservationUpdateData.VehicleClassOption>>(type)
    }

  /**
   * Each key's position here is the index that `selectName` returns, so `internalReservationId` is
   * 0 and `vehicleClassOptionIdList` is 8. Reordering this list without renumbering the branches
   * below would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "internalReservationId",
      "reservationStartDate",
      "reservationEndDate",
      "arrivalStationId",
      "vehicleClassId",
      "vehicleModelId",
      "vehicleId",
      "vehicleOptionIdList",
      "vehicleClassOptionIdList"
  )

  override fun fromJson(reader: JsonReader): RequestUpdatePreReservation.PreReservationUpdateData? {
    // A top-level JSON null is consumed and returned as null, without reading an object.
    if (reader.peek() == JsonReader.Token.NULL) return (reader.readJsonValue() as RequestUpdatePreReservation.PreReservationUpdateData?)
    reader.beginObject()
    var internalReservationId: Int? = null
    var internalReservationIdDefined: Boolean = false
    var reservationStartDate: OffsetDateTime? = null
    var reservationEndDate: OffsetDateTime? = null
    var arrivalStationId: String? = null
    var arrivalStationIdDefined: Boolean = false
    var vehicleClassId: String? = null
    var vehicleModelId: String? = null
    var vehicleId: String? = null
    var vehicleOptionIdList: List<RequestUpdatePreReservation.PreReservationUpdateData.VehicleOption>? = null
    var vehicleClassOptionIdList: List<RequestUpdatePreReservation.PreReservationUpdateData.VehicleClassOption>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped and left unset, so it fails the required-field check in
          // the same way as an absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            internalReservationId = reader.nextInt()
            internalReservationIdDefined = true
          }
        }
        1 -> {
          // The date-times come straight from the annotated delegate and may stay null, because
          // nothing checks them after the loop.
          reservationStartDate = nullableOffsetDateTimeRequestJstAdapter.fromJson(reader)
        }
        2 -> {
          reservationEndDate = nullableOffsetDateTimeRequestJstAdapter.fromJson(reader)
        }
        // Presence is tracked apart from the value, so `"arrivalStationId": null` differs from an
        // absent key when the result is built.
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            arrivalStationId = reader.nextString()
          }
          // An explicit null also counts as defined
          arrivalStationIdDefined = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleClassId = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleModelId = reader.nextString()
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            vehicleId = reader.nextString()
          }
        }
        7 -> {
          // The list adapter's result, null included, is checked only after the object is closed.
          vehicleOptionIdList = nullableListOfPreReservationUpdateDataVehicleOptionAdapter.fromJson(reader)
        }
        8 -> {
          vehicleClassOptionIdList = nullableListOfPreReservationUpdateDataVehicleClassOptionAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Failures are collected rather than thrown at once. A body with neither list nor the id
    // reports all three fields in one message.
    var missingProperty: StringBuilder? = null
    // The Kotlin property name `internalResId` is reported with the JSON key
    // `internalReservationId`. For example, `{"internalReservationId": null}` ends up here.
    if (!internalReservationIdDefined && internalReservationId == null) {
      missingProperty = missingProperty.appendNullableError("internalResId", "internalReservationId")
    }
    if (vehicleOptionIdList == null) {
      missingProperty = missingProperty.appendNullableError("vehicleOptionIdList")
    }
    if (vehicleClassOptionIdList == null) {
      missingProperty = missingProperty.appendNullableError("vehicleClassOptionIdList")
    }
    if (missingProperty != null) {
      // The reader's path is appended so the error points at the offending object, such as a
      // nested element.
      throw JsonDataException(
          missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    // `arrivalStationId` is not passed to the constructor, so the class's own default for it
    // stands until the `copy` below.
    val result = RequestUpdatePreReservation.PreReservationUpdateData(
        internalResId = internalReservationId!!,
        reservationStartDate = reservationStartDate,
        reservationEndDate = reservationEndDate,
        vehicleClassId = vehicleClassId,
        vehicleModelId = vehicleModelId,
        vehicleId = vehicleId,
        vehicleOptionIdList = vehicleOptionIdList!!,
        vehicleClassOptionIdList = vehicleClassOptionIdList!!
    )
    // For `{"arrivalStationId": null}` the result holds null. With the key absent, the
    // constructor's value is kept.
    return result.copy(
        arrivalStationId = if (arrivalStationIdDefined) {
          arrivalStationId
        } else {
          result.arrivalStationId
        }
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestUpdatePreReservation.PreReservationUpdateData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("internalReservationId")
    // `JsonWriter` has no int overload, so the id is widened to `Long`.
    writer.value(value.internalResId.toLong())
    writer.name("reservationStartDate")
    nullableOffsetDateTimeRequestJstAdapter.toJson(writer, value.reservationStartDate)
    writer.name("reservationEndDate")
    nullableOffsetDateTimeRequestJstAdapter.toJson(writer, value.reservationEndDate)
    writer.name("arrivalStationId")
    // Null string fields go to the writer as null, which writes or drops them according to its
    // `serializeNulls` setting.
    writer.value(value.arrivalStationId)
    writer.name("vehicleClassId")
    writer.value(value.vehicleClassId)
    writer.name("vehicleModelId")
    writer.value(value.vehicleModelId)
    writer.name("vehicleId")
    writer.value(value.vehicleId)
    writer.name("vehicleOptionIdList")
    nullableListOfPreReservationUpdateDataVehicleOptionAdapter.toJson(writer, value.vehicleOptionIdList)
    writer.name("vehicleClassOptionIdList")
    nullableListOfPreReservationUpdateDataVehicleClassOptionAdapter.toJson(writer, value.vehicleClassOptionIdList)
    writer.endObject()
  }
}
