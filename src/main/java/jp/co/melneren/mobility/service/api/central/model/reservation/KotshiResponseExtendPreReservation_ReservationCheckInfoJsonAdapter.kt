/*
 * Converts the reservationCheckInfo object between JSON and its model. The enum, the two
 * timestamps, both stations and the charge block go to adapters taken from Moshi in the
 * constructor, while the two ids are read directly. fromJson fills one nullable local per key,
 * then checks that every property except arrivalStation was supplied, and reports all missing ones
 * together in one JsonDataException. toJson writes the eight keys in a fixed order, whatever order
 * the input used.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import org.threeten.bp.OffsetDateTime
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseExtendPreReservation_ReservationCheckInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseExtendPreReservation.ReservationCheckInfo>("KotshiJsonAdapter(ResponseExtendPreReservation.ReservationCheckInfo)") {
  private val responseServiceTypeAdapter: JsonAdapter<ResponseServiceType> = moshi.adapter<ResponseServiceType>(ResponseServiceType::class.java)

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java)

  private val responseExtendPreReservationReservationCheckInfoDepartureStationAdapter: JsonAdapter<ResponseExtendPreReservation.ReservationCheckInfo.DepartureStation> = moshi.adapter<ResponseExtendPreReservation.ReservationCheckInfo.DepartureStation>(ResponseExtendPreReservation.ReservationCheckInfo.DepartureStation::class.java)

  private val responseExtendPreReservationReservationCheckInfoArrivalStationAdapter: JsonAdapter<ResponseExtendPreReservation.ReservationCheckInfo.ArrivalStation> = moshi.adapter<ResponseExtendPreReservation.ReservationCheckInfo.ArrivalStation>(ResponseExtendPreReservation.ReservationCheckInfo.ArrivalStation::class.java)

  private val responseExtendPreReservationReservationCheckInfoChargeInfoAdapter: JsonAdapter<ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo> = moshi.adapter<ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo>(ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo::class.java)

  /**
   * The when branches below match on each name's index in this list, so reordering these names
   * would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "serviceType",
      "internalReservationId",
      "externalReservationId",
      "reservationStartDate",
      "reservationEndDate",
      "departureStation",
      "arrivalStation",
      "chargeInfo"
  )

  override fun fromJson(reader: JsonReader): ResponseExtendPreReservation.ReservationCheckInfo? {
    // A null object is consumed and returned as null; the parent adapter then rejects it as a
    // missing reservationCheckInfo.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.readJsonValue() as ResponseExtendPreReservation.ReservationCheckInfo?
    }
    // Stays null until the first missing property is found, so a complete object never allocates a
    // builder.
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var serviceType: ResponseServiceType? = null
    var internalReservationIdInt: Int? = null
    var externalReservationId: String? = null
    var reservationStartDate: OffsetDateTime? = null
    var reservationEndDate: OffsetDateTime? = null
    var departureStation: ResponseExtendPreReservation.ReservationCheckInfo.DepartureStation? = null
    var arrivalStation: ResponseExtendPreReservation.ReservationCheckInfo.ArrivalStation? = null
    var chargeInfo: ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo? = null

    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            serviceType = responseServiceTypeAdapter.fromJson(reader)
        1 -> {
          // A JSON null is consumed and ignored, so the variable stays null and the check below
          // reports the property. If the key repeats, a later null does not erase an earlier
          // number.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt rejects fractions and values beyond the Int range with an exception; for
            // example, 2147483648 fails rather than wrapping.
            internalReservationIdInt = reader.nextInt()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            externalReservationId = reader.nextString()
          }
        }
        3 ->
            reservationStartDate = offsetDateTimeAdapter.fromJson(reader)
        4 ->
            reservationEndDate = offsetDateTimeAdapter.fromJson(reader)
        5 ->
            departureStation =
            responseExtendPreReservationReservationCheckInfoDepartureStationAdapter.fromJson(reader)
        6 ->
            arrivalStation =
            responseExtendPreReservationReservationCheckInfoArrivalStationAdapter.fromJson(reader)
        7 ->
            chargeInfo =
            responseExtendPreReservationReservationCheckInfoChargeInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // After this call reader.path names the object just closed, and the error message below
    // appends that path.
    reader.endObject()
    if (serviceType == null) {
      _errorBuilder = _errorBuilder.appendNullableError("serviceType")
    }
    // The property is internalReservationIdInt but the JSON key is internalReservationId, so both
    // names go into the message.
    if (internalReservationIdInt == null) {
      _errorBuilder = _errorBuilder.appendNullableError("internalReservationIdInt", "internalReservationId")
    }
    if (externalReservationId == null) {
      _errorBuilder = _errorBuilder.appendNullableError("externalReservationId")
    }
    if (reservationStartDate == null) {
      _errorBuilder = _errorBuilder.appendNullableError("reservationStartDate")
    }
    if (reservationEndDate == null) {
      _errorBuilder = _errorBuilder.appendNullableError("reservationEndDate")
    }
    if (departureStation == null) {
      _errorBuilder = _errorBuilder.appendNullableError("departureStation")
    }
    // The checks go straight from departureStation to chargeInfo. arrivalStation is optional, so
    // an absent or null arrivalStation becomes a null property instead of an error.
    if (chargeInfo == null) {
      _errorBuilder = _errorBuilder.appendNullableError("chargeInfo")
    }
    // Example: input lacking both serviceType and chargeInfo produces one exception that names
    // both, not two separate failures.
    if (_errorBuilder != null) {
      throw JsonDataException(_errorBuilder.append(" (at path ").append(reader.path)
          .append(')').toString())
    }
    // These !! assertions cannot fail, because each value has passed the null checks above.
    return ResponseExtendPreReservation.ReservationCheckInfo(
        serviceType = serviceType!!,
        internalReservationIdInt = internalReservationIdInt!!,
        externalReservationId = externalReservationId!!,
        reservationStartDate = reservationStartDate!!,
        reservationEndDate = reservationEndDate!!,
        departureStation = departureStation!!,
        arrivalStation = arrivalStation,
        chargeInfo = chargeInfo!!
    )
  }

  override fun toJson(writer: JsonWriter, value:
      ResponseExtendPreReservation.ReservationCheckInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("serviceType")
    responseServiceTypeAdapter.toJson(writer, value.serviceType)
    writer.name("internalReservationId")
    // The Int property is written as a JSON number under the external key name, so a round trip
    // restores the same property.
    writer.value(value.internalReservationIdInt)
    writer.name("externalReservationId")
    writer.value(value.externalReservationId)
    writer.name("reservationStartDate")
    offsetDateTimeAdapter.toJson(writer, value.reservationStartDate)
    writer.name("reservationEndDate")
    offsetDateTimeAdapter.toJson(writer, value.reservationEndDate)
    writer.name("departureStation")
    responseExtendPreReservationReservationCheckInfoDepartureStationAdapter.toJson(writer,
        value.departureStation)
    // A null arrivalStation is still handed to its adapter, which writes a JSON null. Whether the
    // key then appears depends on the writer's serializeNulls setting.
    writer.name("arrivalStation")
    responseExtendPreReservationReservationCheckInfoArrivalStationAdapter.toJson(writer,
        value.arrivalStation)
    writer.name("chargeInfo")
    responseExtendPreReservationReservationCheckInfoChargeInfoAdapter.toJson(writer,
        value.chargeInfo)
    writer.endObject()
  }
}
