/*
 * Converts ResponseGetReservation to and from JSON with Moshi. The constructor fetches one
 * delegate adapter for each enum, date-time, nested and list type from the given Moshi instance,
 * and both directions reuse those adapters. fromJson walks the object's keys once and matches each
 * one to a position in the options table. It holds each value in a local variable, then checks all
 * required fields together. It either throws one JsonDataException that names every missing field
 * or builds the model. toJson writes all thirty keys in a fixed order, using the same external key
 * names that the reader accepts.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReceiptStatus
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationPeriod
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus

import org.threeten.bp.OffsetDateTime

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiResponseGetReservationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetReservation>("KotshiJsonAdapter(" + "ResponseGetReservation" + ")") {


  /**
   * Delegate adapters are fetched once, at construction. The Moshi instance passed in must already
   * be able to supply each of these types. Reads and writes then share the same instances.
   */
  private val responseServiceTypeAdapter = moshi.adapter<ResponseServiceType>(ResponseServiceType::class.java)

  private val reservationPeriodAdapter = moshi.adapter<ReservationPeriod>(ReservationPeriod::class.java)

  private val reservationStatusAdapter = moshi.adapter<ReservationStatus>(ReservationStatus::class.java)

  /**
   * One adapter serves all four date-time keys: reservationStartDate, reservationEndDate,
   * useStartDate and useEndDate.
   */
  private val offsetDateTimeAdapter = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java)

  /**
   * One Station adapter serves both departureStation and arrivalStation.
   */
  private val responseGetReservationStationAdapter = moshi.adapter<ResponseGetReservation.Station>(ResponseGetReservation.Station::class.java)

  private val responseGetReservationVehicleAdapter = moshi.adapter<ResponseGetReservation.Vehicle>(ResponseGetReservation.Vehicle::class.java)

  private val responseGetReservationGroupAdapter = moshi.adapter<ResponseGetReservation.Group>(ResponseGetReservation.Group::class.java)

  private val responseGetReservationCreditCardAdapter = moshi.adapter<ResponseGetReservation.CreditCard>(ResponseGetReservation.CreditCard::class.java)

  /**
   * The adapter is requested for the parameterized type List<ReservationOption>, so Moshi resolves
   * an element adapter for ReservationOption instead of treating the list as raw.
   */
  private val responseGetReservationReservationOptionListAdapter = moshi.adapter<List<ResponseGetReservation.ReservationOption>>(Types.newParameterizedType(List::class.java, ResponseGetReservation.ReservationOption::class.java))

  private val responseGetReservationChargeAdapter = moshi.adapter<ResponseGetReservation.Charge>(ResponseGetReservation.Charge::class.java)

  private val receiptStatusAdapter = moshi.adapter<ReceiptStatus>(ReceiptStatus::class.java)

  private val responseGetReservationVehicleClassOptionConditionListAdapter = moshi.adapter<List<ResponseGetReservation.VehicleClassOptionCondition>>(Types.newParameterizedType(List::class.java, ResponseGetReservation.VehicleClassOptionCondition::class.java))

  private val responseGetReservationDrabeBexListAdapter = moshi.adapter<List<ResponseGetReservation.DrabeBex>>(Types.newParameterizedType(List::class.java, ResponseGetReservation.DrabeBex::class.java))

  /**
   * Returns null only when the whole value is a JSON null. Otherwise the value must be an object.
   * A missing required key, or one set to null, causes a throw, but only after the whole object
   * has been consumed.
   */
  override fun fromJson(reader: JsonReader): ResponseGetReservation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ResponseGetReservation>()
    }
    reader.beginObject()
    // Primitive properties need a flag to tell a missing value from a default one
    var __value_internalReservationId = false
    var __value_onewayFlag = false
    var __value_switchingTime = false
    var __value_checkChargingFlag = false
    var __value_enableExtend = false
    var __value_isLostItem = false
    // Nullable locals start as null and act as their own presence markers. A null after the loop
    // means the key was absent, was an explicit null, or the delegate returned null.
    var v1_serviceType: ResponseServiceType? = null
    // These starting values of 0 and false never reach the constructor on their own. Every
    // primitive here is required, and a false __value_ flag throws before construction.
    var v1_internalReservationId: Int = 0
    var v1_externalReservationId: String? = null
    var v2_isDrabeBex: Boolean? = null
    var v1_reservationPeriod: ReservationPeriod? = null
    var v1_reservationStatus: ReservationStatus? = null
    var v1_lastName: String? = null
    var v1_firstName: String? = null
    var v1_reservationStartDate: OffsetDateTime? = null
    var v1_reservationEndDate: OffsetDateTime? = null
    var v2_useStartDate: OffsetDateTime? = null
    var v2_useEndDate: OffsetDateTime? = null
    var v2_maxUsefulDate: String? = null
    var v2_onewayFlag: Boolean = false
    var v1_switchingTime: Int = 0
    var v1_checkChargingFlag: Boolean = false
    var v1_departureStation: ResponseGetReservation.Station? = null
    var v1_arrivalStation: ResponseGetReservation.Station? = null
    var v1_vehicleInfo: ResponseGetReservation.Vehicle? = null
    var v1_groupInfo: ResponseGetReservation.Group? = null
    var v1_creditCard: ResponseGetReservation.CreditCard? = null
    var v1_reservationOptionList: List<ResponseGetReservation.ReservationOption>? = null
    var v2_chargeInfo: ResponseGetReservation.Charge? = null
    var v1_enableExtend: Boolean = false
    var v1_isLostItem: Boolean = false
    var v2_appLostReservation: Boolean? = null
    var v2_receiptStatus: ReceiptStatus? = null
    var v2_vehicleClassOptionConditionList: List<ResponseGetReservation.VehicleClassOptionCondition>? = null
    var v2_registrationCode: String? = null
    var v2_additionalDriversList: List<ResponseGetReservation.DrabeBex>? = null
    // Keys may arrive in any order. A repeated key overwrites the earlier value, because each
    // branch simply reassigns its local.
    while (reader.hasNext()) {
      // selectName returns the key's position in options, so each branch number must equal that
      // key's index in the array. Inserting a name in the middle of the array shifts every later
      // index.
      when (reader.selectName(options)) {
        0 -> {
          v1_serviceType = responseServiceTypeAdapter.fromJson(reader)
        }
        1 -> {
          // A JSON null is consumed and ignored, and the flag stays false. So
          // {"internalReservationId": null} is reported as missing instead of failing inside
          // nextInt.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __value_internalReservationId = true
            // nextInt throws for a number that is not integral or does not fit in an Int, for
            // example 3.5 or 3000000000.
            v1_internalReservationId = reader.nextInt()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            v1_externalReservationId = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // isDrabeBex is optional. It stays null when absent or null, and that null is passed
            // straight to the model.
            v2_isDrabeBex = reader.nextBoolean()
          }
        }
        4 -> {
          // Whatever the delegate returns is stored as is. A null result leaves the required
          // reservationPeriod unset, and it is reported below.
          v1_reservationPeriod = reservationPeriodAdapter.fromJson(reader)
        }
        5 -> {
          v1_reservationStatus = reservationStatusAdapter.fromJson(reader)
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            v1_lastName = reader.nextString()
          }
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            v1_firstName = reader.nextString()
          }
        }
        8 -> {
          v1_reservationStartDate = offsetDateTimeAdapter.fromJson(reader)
        }
        9 -> {
          v1_reservationEndDate = offsetDateTimeAdapter.fromJson(reader)
        }
        10 -> {
          v2_useStartDate = offsetDateTimeAdapter.fromJson(reader)
        }
        11 -> {
          v2_useEndDate = offsetDateTimeAdapter.fromJson(reader)
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // maxUsefulDate is kept as a raw string, unlike the four OffsetDateTime fields, so no
            // date parsing happens for it.
            v2_maxUsefulDate = reader.nextString()
          }
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __value_onewayFlag = true
            // The flag is set only when a real boolean is read. Absent and null both leave
            // onewayFlag reported as missing.
            v2_onewayFlag = reader.nextBoolean()
          }
        }
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __value_switchingTime = true
            v1_switchingTime = reader.nextInt()
          }
        }
        15 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __value_checkChargingFlag = true
            v1_checkChargingFlag = reader.nextBoolean()
          }
        }
        16 -> {
          v1_departureStation = responseGetReservationStationAdapter.fromJson(reader)
        }
        17 -> {
          v1_arrivalStation = responseGetReservationStationAdapter.fromJson(reader)
        }
        18 -> {
          v1_vehicleInfo = responseGetReservationVehicleAdapter.fromJson(reader)
        }
        19 -> {
          v1_groupInfo = responseGetReservationGroupAdapter.fromJson(reader)
        }
        20 -> {
          v1_creditCard = responseGetReservationCreditCardAdapter.fromJson(reader)
        }
        21 -> {
          v1_reservationOptionList = responseGetReservationReservationOptionListAdapter.fromJson(reader)
        }
        22 -> {
          // chargeInfo is optional and is not checked after the loop, so a null from the delegate
          // simply reaches the model.
          v2_chargeInfo = responseGetReservationChargeAdapter.fromJson(reader)
        }
        23 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __value_enableExtend = true
            // This branch handles the JSON key extendPossibleFlag, which sits at index 23 of
            // options, and stores its value in the enableExtend property.
            v1_enableExtend = reader.nextBoolean()
          }
        }
        24 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __value_isLostItem = true
            // The JSON key lostFlag, at index 24, feeds the isLostItem property.
            v1_isLostItem = reader.nextBoolean()
          }
        }
        25 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            v2_appLostReservation = reader.nextBoolean()
          }
        }
        26 -> {
          v2_receiptStatus = receiptStatusAdapter.fromJson(reader)
        }
        27 -> {
          // The optional list fields at indices 27 and 29 are never checked, so an absent list
          // reaches the model as null. An empty array reaches it as an empty list.
          v2_vehicleClassOptionConditionList = responseGetReservationVehicleClassOptionConditionListAdapter.fromJson(reader)
        }
        28 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            v2_registrationCode = reader.nextString()
          }
        }
        29 -> {
          v2_additionalDriversList = responseGetReservationDrabeBexListAdapter.fromJson(reader)
        }
        -1 -> {
          // On no match, selectName does not consume the name. So the name is skipped first, then
          // its value, which may be a whole nested object or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject succeeds here because the loop consumed every name and value.
    reader.endObject()
    // Errors are collected rather than thrown at the first one, so one exception lists every
    // missing field. The builder stays null while nothing is missing.
    var error_builder: StringBuilder? = null
    if (v1_serviceType == null) {
      error_builder = error_builder.appendNullableError("serviceType")
    }
    if (!__value_internalReservationId) {
      // This two-argument form passes both the property name and the JSON key, because the two
      // differ for this field.
      error_builder = error_builder.appendNullableError("internalReservationIdInt", "internalReservationId")
    }
    if (v1_externalReservationId == null) {
      error_builder = error_builder.appendNullableError("externalReservationId")
    }
    if (v1_reservationPeriod == null) {
      error_builder = error_builder.appendNullableError("reservationPeriod")
    }
    if (v1_reservationStatus == null) {
      error_builder = error_builder.appendNullableError("reservationStatus")
    }
    if (v1_lastName == null) {
      error_builder = error_builder.appendNullableError("lastName")
    }
    if (v1_firstName == null) {
      error_builder = error_builder.appendNullableError("firstName")
    }
    if (v1_reservationStartDate == null) {
      error_builder = error_builder.appendNullableError("reservationStartDate")
    }
    if (v1_reservationEndDate == null) {
      error_builder = error_builder.appendNullableError("reservationEndDate")
    }
    if (!__value_onewayFlag) {
      error_builder = error_builder.appendNullableError("onewayFlag")
    }
    if (!__value_switchingTime) {
      error_builder = error_builder.appendNullableError("switchingTime")
    }
    if (!__value_checkChargingFlag) {
      error_builder = error_builder.appendNullableError("checkChargingFlag")
    }
    if (v1_departureStation == null) {
      error_builder = error_builder.appendNullableError("departureStation")
    }
    if (v1_arrivalStation == null) {
      error_builder = error_builder.appendNullableError("arrivalStation")
    }
    if (v1_vehicleInfo == null) {
      error_builder = error_builder.appendNullableError("vehicleInfo")
    }
    if (v1_reservationOptionList == null) {
      error_builder = error_builder.appendNullableError("reservationOptionList")
    }
    if (!__value_enableExtend) {
      error_builder = error_builder.appendNullableError("enableExtend", "extendPossibleFlag")
    }
    if (!__value_isLostItem) {
      error_builder = error_builder.appendNullableError("isLostItem", "lostFlag")
    }
    if (error_builder != null) {
      // reader.path is read after endObject, so it identifies this object's position in the
      // enclosing document.
      error_builder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error_builder.toString())
    }
    // None of the !! assertions can fail. Each asserted local was checked above, and any null
    // among them has already thrown. Optional fields pass through possibly null. Primitives pass
    // the values they read, which their flags guarantee were present.
    return ResponseGetReservation(v1_serviceType!!, v1_internalReservationId, v1_externalReservationId!!, v2_isDrabeBex, v1_reservationPeriod!!, v1_reservationStatus!!, v1_lastName!!, v1_firstName!!, v1_reservationStartDate!!, v1_reservationEndDate!!, v2_useStartDate, v2_useEndDate, v2_maxUsefulDate, v2_onewayFlag, v1_switchingTime, v1_checkChargingFlag, v1_departureStation!!, v1_arrivalStation!!, v1_vehicleInfo!!, v1_groupInfo, v1_creditCard, v1_reservationOptionList!!, v2_chargeInfo, v1_enableExtend, v1_isLostItem, v2_appLostReservation, v2_receiptStatus, v2_vehicleClassOptionConditionList, v2_registrationCode, v2_additionalDriversList)
  }

	/**
	 * Keys are written in a fixed order, regardless of the order they were read in, and every
	 * property is written, including nullable ones. Under Moshi's JsonWriter, a name followed by a
	 * null value is dropped unless serializeNulls is enabled on the writer.
	 */
	override fun toJson(writer: JsonWriter, value: ResponseGetReservation?) {
	  if (value == null) {
	    writer.nullValue()
	  } else {
	    writer.beginObject()
	    writer.name("serviceType")
	    responseServiceTypeAdapter.toJson(writer, value.serviceType)
	    writer.name("internalReservationId")
	    // internalReservationIdInt is written under the key internalReservationId, which is the
	    // key fromJson reads, so the two directions round-trip. The Int is widened to Long for
	    // JsonWriter's numeric overload.
	    writer.value(value.internalReservationIdInt.toLong())
	    writer.name("externalReservationId")
	    writer.value(value.externalReservationId)
	    writer.name("isDrabeBex")
	    // A null isDrabeBex goes through JsonWriter's nullable Boolean overload, which writes a
	    // JSON null.
	    writer.value(value.isDrabeBex)
	    writer.name("reservationPeriod")
	    reservationPeriodAdapter.toJson(writer, value.reservationPeriod)
	    writer.name("reservationStatus")
	    reservationStatusAdapter.toJson(writer, value.reservationStatus)
	    writer.name("lastName")
	    writer.value(value.lastName)
	    writer.name("firstName")
	    writer.value(value.firstName)
	    writer.name("reservationStartDate")
	    offsetDateTimeAdapter.toJson(writer, value.reservationStartDate)
	    writer.name("reservationEndDate")
	    offsetDateTimeAdapter.toJson(writer, value.reservationEndDate)
	    writer.name("useStartDate")
	    offsetDateTimeAdapter.toJson(writer, value.useStartDate)
	    writer.name("useEndDate")
	    offsetDateTimeAdapter.toJson(writer, value.useEndDate)
	    writer.name("maxUsefulDate")
	    writer.value(value.maxUsefulDate)
	    writer.name("onewayFlag")
	    writer.value(value.onewayFlag)
	    writer.name("switchingTime")
	    writer.value(value.switchingTime.toLong())
	    writer.name("checkChargingFlag")
	    writer.value(value.checkChargingFlag)
	    writer.name("departureStation")
	    responseGetReservationStationAdapter.toJson(writer, value.departureStation)
	    writer.name("arrivalStation")
	    responseGetReservationStationAdapter.toJson(writer, value.arrivalStation)
	    writer.name("vehicleInfo")
	    responseGetReservationVehicleAdapter.toJson(writer, value.vehicleInfo)
	    writer.name("groupInfo")
	    responseGetReservationGroupAdapter.toJson(writer, value.groupInfo)
	    writer.name("creditCard")
	    responseGetReservationCreditCardAdapter.toJson(writer, value.creditCard)
	    writer.name("reservationOptionList")
	    responseGetReservationReservationOptionListAdapter.toJson(writer, value.reservationOptionList)
	    writer.name("chargeInfo")
	    responseGetReservationChargeAdapter.toJson(writer, value.chargeInfo)
	    // This key and lostFlag below use the external names from options, not the property names
	    // enableExtend and isLostItem.
	    writer.name("extendPossibleFlag")
	    writer.value(value.enableExtend)
	    writer.name("lostFlag")
	    writer.value(value.isLostItem)
	    writer.name("appLostReservation")
	    writer.value(value.appLostReservation)
	    writer.name("receiptStatus")
	    receiptStatusAdapter.toJson(writer, value.receiptStatus)
	    writer.name("vehicleClassOptionConditionList")
	    responseGetReservationVehicleClassOptionConditionListAdapter.toJson(writer, value.vehicleClassOptionConditionList)
	    writer.name("registrationCode")
	    writer.value(value.registrationCode)
	    writer.name("additionalDriversList")
	    responseGetReservationDrabeBexListAdapter.toJson(writer, value.additionalDriversList)
	    writer.endObject()
	  }
	}

  /**
   * options is built once and shared by every instance of the adapter. JsonReader.Options
   * pre-encodes the names so selectName can match them. The order of the array fixes the branch
   * numbers in fromJson.
   */
  private companion object {
    private val options = arrayOf(
      "serviceType",
      "internalReservationId",
      "externalReservationId",
      "isDrabeBex",
      "reservationPeriod",
      "reservationStatus",
      "lastName",
      "firstName",
      "reservationStartDate",
      "reservationEndDate",
      "useStartDate",
      "useEndDate",
      "maxUsefulDate",
      "onewayFlag",
      "switchingTime",
      "checkChargingFlag",
      "departureStation",
      "arrivalStation",
      "vehicleInfo",
      "groupInfo",
      "creditCard",
      "reservationOptionList",
      "chargeInfo",
      "extendPossibleFlag",
      "lostFlag",
      "appLostReservation",
      "receiptStatus",
      "vehicleClassOptionConditionList",
      "registrationCode",
      "additionalDriversList"
    ).let { JsonReader.Options.of(*it) }
  }
}
