/*
 * Converts ResponseUpdatePreReservation.ReservationInfo to and from JSON. It delegates each nested
 * object, enum, timestamp and list to an adapter obtained once from the given Moshi instance.
 * fromJson reads keys by their index in the name table into local variables. It skips JSON nulls
 * for the scalar fields and skips unknown keys. It then checks nine required fields, throwing one
 * JsonDataException that lists all missing ones. Several JSON keys differ from the property names
 * they fill, and toJson writes each property back under the same JSON key that fromJson reads it
 * from.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import java.io.IOException
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import org.threeten.bp.OffsetDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiResponseUpdatePreReservation_ReservationInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseUpdatePreReservation.ReservationInfo>("KotshiJsonAdapter(ResponseUpdatePreReservation.ReservationInfo)") {
  private val serviceTypeAdapter: JsonAdapter<ResponseServiceType> = moshi.adapter<ResponseServiceType>(ResponseServiceType::class.java)

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java)

  private val departureStationAdapter: JsonAdapter<ResponseUpdatePreReservation.ReservationInfo.DepatureStation> = moshi.adapter<ResponseUpdatePreReservation.ReservationInfo.DepatureStation>(ResponseUpdatePreReservation.ReservationInfo.DepatureStation::class.java)

  private val arrivalStationAdapter: JsonAdapter<ResponseUpdatePreReservation.ReservationInfo.ArrivalStation> = moshi.adapter<ResponseUpdatePreReservation.ReservationInfo.ArrivalStation>(ResponseUpdatePreReservation.ReservationInfo.ArrivalStation::class.java)

  private val vehicleAdapter: JsonAdapter<ResponseUpdatePreReservation.ReservationInfo.Vehicle> = moshi.adapter<ResponseUpdatePreReservation.ReservationInfo.Vehicle>(ResponseUpdatePreReservation.ReservationInfo.Vehicle::class.java)

  private val groupAdapter: JsonAdapter<ResponseUpdatePreReservation.ReservationInfo.Group> = moshi.adapter<ResponseUpdatePreReservation.ReservationInfo.Group>(ResponseUpdatePreReservation.ReservationInfo.Group::class.java)

  private val cardAdapter: JsonAdapter<ResponseUpdatePreReservation.ReservationInfo.Card> = moshi.adapter<ResponseUpdatePreReservation.ReservationInfo.Card>(ResponseUpdatePreReservation.ReservationInfo.Card::class.java)

  /**
   * The parameterized type makes Moshi build an adapter for List of ResOption, so the list
   * elements are decoded as ResOption rather than as generic maps.
   */
  private val resOptionListAdapter: JsonAdapter<List<ResponseUpdatePreReservation.ReservationInfo.ResOption>> = moshi.adapter<List<ResponseUpdatePreReservation.ReservationInfo.ResOption>>(Types.newParameterizedType(List::class.java, ResponseUpdatePreReservation.ReservationInfo.ResOption::class.java))

  private val chargeAdapter: JsonAdapter<ResponseUpdatePreReservation.ReservationInfo.Charge> = moshi.adapter<ResponseUpdatePreReservation.ReservationInfo.Charge>(ResponseUpdatePreReservation.ReservationInfo.Charge::class.java)

  /**
   * These keys map to differently named properties: internalReservationId to internalResId,
   * preResGroupInfo to groupInfo, preResCreditCard to card, extendPossibleFlag to isExtendable,
   * reservationOptionList to options, and chargeInfo to charge.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceType", "internalReservationId", "externalReservationId", "reservationStartDate", "reservationEndDate", "departureStation", "arrivalStation", "vehicleInfo", "preResGroupInfo", "preResCreditCard", "extendPossibleFlag", "reservationOptionList", "chargeInfo")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ResponseUpdatePreReservation.ReservationInfo? {
    var serviceType: ResponseServiceType? = null
    // An Int cannot be null, so 0 is only a placeholder; hasInternalResId records whether the
    // value was really read.
    var internalResId: Int = 0
    var externalReservationId: String? = null
    var reservationStartDate: OffsetDateTime? = null
    var reservationEndDate: OffsetDateTime? = null
    var departureStation: ResponseUpdatePreReservation.ReservationInfo.DepatureStation? = null
    var arrivalStation: ResponseUpdatePreReservation.ReservationInfo.ArrivalStation? = null
    var vehicleInfo: ResponseUpdatePreReservation.ReservationInfo.Vehicle? = null
    var groupInfo: ResponseUpdatePreReservation.ReservationInfo.Group? = null
    var card: ResponseUpdatePreReservation.ReservationInfo.Card? = null
    var isExtendable: Boolean? = null
    // This local shadows the options name table, which is why the loop must use this.options to
    // reach the table.
    var options: List<ResponseUpdatePreReservation.ReservationInfo.ResOption>? = null
    var charge: ResponseUpdatePreReservation.ReservationInfo.Charge? = null
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var hasInternalResId: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0  -> {
          // Null handling for the enum is left to serviceTypeAdapter; a null result fails the
          // check below.
          serviceType = serviceTypeAdapter.fromJson(reader)
        }
        1  -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          // nextInt throws JsonDataException for a number that is not an exact Int, such as 1.5.
          internalResId = reader.nextInt()
          hasInternalResId = true
        }
        2  -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          externalReservationId = reader.nextString()
        }
        3  -> {
          reservationStartDate = offsetDateTimeAdapter.fromJson(reader)
        }
        4  -> {
          reservationEndDate = offsetDateTimeAdapter.fromJson(reader)
        }
        5  -> {
          departureStation = departureStationAdapter.fromJson(reader)
        }
        6  -> {
          arrivalStation = arrivalStationAdapter.fromJson(reader)
        }
        7  -> {
          vehicleInfo = vehicleAdapter.fromJson(reader)
        }
        8  -> {
          groupInfo = groupAdapter.fromJson(reader)
        }
        9  -> {
          card = cardAdapter.fromJson(reader)
        }
        10  -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          // isExtendable is a nullable Boolean and is not checked below, so a null or absent flag
          // stays null instead of failing.
          isExtendable = reader.nextBoolean()
        }
        11  -> {
          // A JSON null passed to the list adapter would leave options null and fail the required
          // check; an empty array passes.
          options = resOptionListAdapter.fromJson(reader)
        }
        12  -> {
          charge = chargeAdapter.fromJson(reader)
        }
        -1  -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collect every missing required property before failing
    var result: StringBuilder? = null
    // Required: serviceType, internalResId, externalReservationId, both dates, departureStation,
    // vehicleInfo, options and charge. arrivalStation, groupInfo, card and isExtendable may be
    // absent.
    if (serviceType == null) {
      result = result.appendNullableError("serviceType")
    }
    if (!hasInternalResId) {
      // The two-argument form names both the property and its JSON key, so a missing
      // internalReservationId is reported under both names.
      result = result.appendNullableError("internalResId", "internalReservationId")
    }
    if (externalReservationId == null) {
      result = result.appendNullableError("externalReservationId")
    }
    if (reservationStartDate == null) {
      result = result.appendNullableError("reservationStartDate")
    }
    if (reservationEndDate == null) {
      result = result.appendNullableError("reservationEndDate")
    }
    if (departureStation == null) {
      result = result.appendNullableError("departureStation")
    }
    if (vehicleInfo == null) {
      result = result.appendNullableError("vehicleInfo")
    }
    if (options == null) {
      result = result.appendNullableError("options", "reservationOptionList")
    }
    if (charge == null) {
      result = result.appendNullableError("charge", "chargeInfo")
    }
    if (result !== null) {
      throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    } else {
      // The assertions are safe after the checks above; the four optional values are passed
      // through as possibly null.
      return ResponseUpdatePreReservation.ReservationInfo(serviceType!!, internalResId, externalReservationId!!, reservationStartDate!!, reservationEndDate!!, departureStation!!, arrivalStation, vehicleInfo!!, groupInfo, card, isExtendable, options!!, charge!!)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ResponseUpdatePreReservation.ReservationInfo?) {
    if (value === null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("serviceType")
    serviceTypeAdapter.toJson(writer, value.serviceType)
    writer.name("internalReservationId")
    // The property internalResId is written back under internalReservationId, matching the key
    // that fromJson reads.
    writer.value(value.internalResId)
    writer.name("externalReservationId")
    writer.value(value.externalReservationId)
    writer.name("reservationStartDate")
    offsetDateTimeAdapter.toJson(writer, value.reservationStartDate)
    writer.name("reservationEndDate")
    offsetDateTimeAdapter.toJson(writer, value.reservationEndDate)
    writer.name("departureStation")
    departureStationAdapter.toJson(writer, value.departureStation)
    writer.name("arrivalStation")
    // arrivalStation may be null; the nested adapter receives that null and decides how to write
    // it.
    arrivalStationAdapter.toJson(writer, value.arrivalStation)
    writer.name("vehicleInfo")
    vehicleAdapter.toJson(writer, value.vehicleInfo)
    writer.name("preResGroupInfo")
    groupAdapter.toJson(writer, value.groupInfo)
    writer.name("preResCreditCard")
    cardAdapter.toJson(writer, value.card)
    writer.name("extendPossibleFlag")
    // The flag is written as a nullable Boolean, so a null read in fromJson comes back out as
    // null.
    writer.value(value.isExtendable)
    writer.name("reservationOptionList")
    resOptionListAdapter.toJson(writer, value.options)
    writer.name("chargeInfo")
    chargeAdapter.toJson(writer, value.charge)
    writer.endObject()
  }
}
