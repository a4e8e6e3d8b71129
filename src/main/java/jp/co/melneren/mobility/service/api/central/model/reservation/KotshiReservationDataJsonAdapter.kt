/*
 * Converts ReservationData to and from JSON with four required keys. serviceType goes through
 * Moshi's adapter for RequestServiceType, the two dates through an OffsetDateTime adapter, and
 * internalOriginReservationId is read as an integer. fromJson reads keys in any order into
 * nullable locals and ignores unknown names. It then checks that each required value arrived and
 * reports all the missing ones together. No field falls back to a default, because the constructor
 * receives every value directly. toJson writes all four keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import org.threeten.bp.OffsetDateTime
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiReservationDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ReservationData>("KotshiJsonAdapter(ReservationData)") {
  /**
   * Both delegate adapters are fetched once at construction and shared by every call.
   */
  private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> = moshi.adapter(RequestServiceType::class.java)

  private val offsetDateTimeAdapter: JsonAdapter<@kotlin.jvm.JvmSuppressWildcards OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("serviceType",
      "reservationStartDate", "reservationEndDate", "internalOriginReservationId")

  override fun fromJson(reader: JsonReader): ReservationData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ReservationData>()
    }
    reader.beginObject()
    var serviceType: RequestServiceType? = null
    var reservationStartDate: OffsetDateTime? = null
    var reservationEndDate: OffsetDateTime? = null
    var internalOriginReservationId: Int = 0
    var errorBuilder: StringBuilder? = null
    // The id's placeholder 0 cannot show whether the key was present, so this flag does that job.
    var internalOriginReservationId_set:kotlin.Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Whatever the enum adapter returns is kept. A null result is reported as missing after
        // the loop.
        0 -> serviceType = requestServiceTypeAdapter.fromJson(reader)
        1 -> reservationStartDate = offsetDateTimeAdapter.fromJson(reader)
        2 -> reservationEndDate = offsetDateTimeAdapter.fromJson(reader)
        // A null id is skipped without setting the flag, so it fails the required check the same
        // way an absent key does.
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          internalOriginReservationId = reader.nextInt()
          internalOriginReservationId_set = true
        }
      }
    }
    reader.endObject()
    
    // Each missing field adds its name to the same builder in this order. For example, an object
    // with only the two dates yields one exception naming serviceType and
    // internalOriginReservationId.
    if (serviceType == null) {
      errorBuilder = errorBuilder.appendNullableError("serviceType")
    }
    if (reservationStartDate == null) {
      errorBuilder = errorBuilder.appendNullableError("reservationStartDate")
    }
    if (reservationEndDate == null) {
      errorBuilder = errorBuilder.appendNullableError("reservationEndDate")
    }
    if (!internalOriginReservationId_set) {
      errorBuilder = errorBuilder.appendNullableError("internalOriginReservationId")
    }
    if (errorBuilder != null) {throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())}
    // Reaching this line means every null check above passed, so none of the !! operators can
    // throw.
    return ReservationData(serviceType!!, reservationStartDate!!, reservationEndDate!!, internalOriginReservationId)
  }

  override fun toJson(writer: JsonWriter, value_: ReservationData?): Unit {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("serviceType")
    requestServiceTypeAdapter.toJson(writer, value_.serviceType)
    writer.name("reservationStartDate")
    offsetDateTimeAdapter.toJson(writer, value_.reservationStartDate)
    writer.name("reservationEndDate")
    offsetDateTimeAdapter.toJson(writer, value_.reservationEndDate)
    writer.name("internalOriginReservationId")
    writer.value(value_.internalOriginReservationId)
    writer.endObject()
  }
}
