/*
 * Converts ReqCReservationData to and from a JSON object with twelve named properties. fromJson
 * walks the object once and matches each name against the options table. It reads strings,
 * booleans and ints directly, and hands serviceType, the two dates and the two option lists to
 * adapters fetched from Moshi in the constructor. It then requires seven properties before
 * building the object, and applies serviceType afterwards only if one was read. toJson writes all
 * twelve names in a fixed order through the same delegate adapters, so its output uses the keys
 * fromJson looks for.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateReservation.ReqCReservationData
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateReservation.ReqCReservationVehicleClassOptionId
import jp.co.melneren.mobility.service.api.central.model.reservation.RequestCreateReservation.ReqCReservationVehicleOptionId

import org.threeten.bp.OffsetDateTime

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class KotshiRequestCreateReservation_ReqCReservationDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ReqCReservationData>("KotshiJsonAdapter(RequestCreateReservation.ReqCReservationData)") {
  /**
   * The delegate adapters are resolved once, here in the constructor, so a failing lookup shows up
   * when this adapter is built rather than on first use. The list adapters use
   * Types.newParameterizedType because a bare List class would lose its element type.
   */
  private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> = moshi.adapter(RequestServiceType::class.javaObjectType)
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.javaObjectType)
  private val requestCreateReservationReqCReservationVehicleOptionIdListAdapter: JsonAdapter<List<ReqCReservationVehicleOptionId>> = moshi.adapter<List<ReqCReservationVehicleOptionId>>(Types.newParameterizedType(List::class.java, ReqCReservationVehicleOptionId::class.java))
  private val requestCreateReservationReqCReservationVehicleClassOptionIdListAdapter: JsonAdapter<List<ReqCReservationVehicleClassOptionId>> = moshi.adapter<List<ReqCReservationVehicleClassOptionId>>(Types.newParameterizedType(List::class.java, ReqCReservationVehicleClassOptionId::class.java))

  /**
   * selectName returns a name's position in this table, so the when branches below depend on this
   * exact order. For example, "vehicleId" yields 8 and "cardSeq" yields 11. Reordering or
   * inserting a name without renumbering the branches would store values in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceType", "reservationStartDate", "reservationEndDate", "departureStationId", "arrivalStationId", "onewayFlag", "vehicleClassId", "vehicleModelId", "vehicleId", "vehicleOptionIdList", "vehicleClassOptionIdList", "cardSeq")

  override fun fromJson(reader: JsonReader): ReqCReservationData? {
    // A JSON null for the whole object yields null rather than an exception, and toJson mirrors
    // this.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    // Every slot starts as null, so after the loop null means either absent or explicit null, and
    // the checks below cannot tell the two apart.
    var serviceType_: RequestServiceType? = null
    var reservationStartDate: OffsetDateTime? = null
    var reservationEndDate: OffsetDateTime? = null
    var departureStationId: String? = null
    var arrivalStationId: String? = null
    var onewayFlag: Boolean? = null
    var vehicleClassId: String? = null
    var vehicleModelId: String? = null
    var vehicleId: String? = null
    var vehicleOptionIdList: List<ReqCReservationVehicleOptionId>? = null
    var vehicleClassOptionIdList: List<ReqCReservationVehicleClassOptionId>? = null
    var cardSeq: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Whatever the delegate returns is stored as is, so a null from it leaves serviceType
        // unset and the default is kept.
        0 -> serviceType_ = requestServiceTypeAdapter.fromJson(reader)
        1 -> reservationStartDate = offsetDateTimeAdapter.fromJson(reader)
        2 -> reservationEndDate = offsetDateTimeAdapter.fromJson(reader)
        // An explicit null is consumed and ignored instead of reaching nextString, which would
        // throw. The field stays null, which is acceptable for arrivalStationId but triggers the
        // missing-property error for required fields such as departureStationId.
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          departureStationId = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          arrivalStationId = reader.nextString()
        }
        5 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          onewayFlag = reader.nextBoolean()
        }
        6 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          vehicleClassId = reader.nextString()
        }
        7 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          vehicleModelId = reader.nextString()
        }
        8 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          vehicleId = reader.nextString()
        }
        // A null returned for either list is not accepted here; it is reported below like a
        // missing key.
        9 -> vehicleOptionIdList = requestCreateReservationReqCReservationVehicleOptionIdListAdapter.fromJson(reader)
        10 -> vehicleClassOptionIdList = requestCreateReservationReqCReservationVehicleClassOptionIdListAdapter.fromJson(reader)
        11 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          // nextInt throws for a fractional number or one outside the Int range, so such a cardSeq
          // aborts the whole parse.
          cardSeq = reader.nextInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown name is skipped together with its whole value, nested structures included,
          // so extra fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing properties are collected instead of thrown one at a time. A payload lacking both
    // dates therefore reports both names in a single JsonDataException, with the reader path
    // appended to locate the object.
    var errorBuilder: StringBuilder? = null
    if (reservationStartDate == null) errorBuilder = errorBuilder.appendNullableError("reservationStartDate")
    if (reservationEndDate == null) errorBuilder = errorBuilder.appendNullableError("reservationEndDate")
    if (departureStationId == null) errorBuilder = errorBuilder.appendNullableError("departureStationId")
    if (vehicleClassId == null) errorBuilder = errorBuilder.appendNullableError("vehicleClassId")
    if (vehicleModelId == null) errorBuilder = errorBuilder.appendNullableError("vehicleModelId")
    if (vehicleOptionIdList == null) errorBuilder = errorBuilder.appendNullableError("vehicleOptionIdList")
    if (vehicleClassOptionIdList == null) errorBuilder = errorBuilder.appendNullableError("vehicleClassOptionIdList")
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // The !! assertions cannot fail because every required variable was checked above. serviceType
    // is left out so that the constructor supplies its default first.
    val result = ReqCReservationData(
        reservationStartDate = reservationStartDate!!,
        reservationEndDate = reservationEndDate!!,
        departureStationId = departureStationId!!,
        arrivalStationId = arrivalStationId,
        onewayFlag = onewayFlag,
        vehicleClassId = vehicleClassId!!,
        vehicleModelId = vehicleModelId!!,
        vehicleId = vehicleId,
        vehicleOptionIdList = vehicleOptionIdList!!,
        vehicleClassOptionIdList = vehicleClassOptionIdList!!,
        cardSeq = cardSeq
    )
    // The service type falls back to the class default when absent from the JSON.
    return result.let {
      it.copy(serviceType = serviceType_ ?: it.serviceType)
    }
  }

  /**
   * Every property is written, nullable ones included. A null arrivalStationId, onewayFlag,
   * vehicleId or cardSeq goes through the writer's null handling, so whether its name appears
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ReqCReservationData?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("serviceType")
    requestServiceTypeAdapter.toJson(writer, value.serviceType)
    writer.name("reservationStartDate")
    offsetDateTimeAdapter.toJson(writer, value.reservationStartDate)
    writer.name("reservationEndDate")
    offsetDateTimeAdapter.toJson(writer, value.reservationEndDate)
    writer.name("departureStationId")
    writer.value(value.departureStationId)
    writer.name("arrivalStationId")
    writer.value(value.arrivalStationId)
    writer.name("onewayFlag")
    writer.value(value.onewayFlag)
    writer.name("vehicleClassId")
    writer.value(value.vehicleClassId)
    writer.name("vehicleModelId")
    writer.value(value.vehicleModelId)
    writer.name("vehicleId")
    writer.value(value.vehicleId)
    writer.name("vehicleOptionIdList")
    requestCreateReservationReqCReservationVehicleOptionIdListAdapter.toJson(writer, value.vehicleOptionIdList)
    writer.name("vehicleClassOptionIdList")
    requestCreateReservationReqCReservationVehicleClassOptionIdListAdapter.toJson(writer, value.vehicleClassOptionIdList)
    writer.name("cardSeq")
    writer.value(value.cardSeq)
    writer.endObject()
  }
}
