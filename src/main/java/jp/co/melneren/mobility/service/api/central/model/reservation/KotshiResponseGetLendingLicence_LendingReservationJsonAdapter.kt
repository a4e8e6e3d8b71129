/*
 * Converts a LendingReservation to and from a JSON object with ten named fields. Three of the
 * fields are timestamps handled by the OffsetDateTime adapter obtained from Moshi, and the other
 * seven are plain strings. Reading collects each field into a nullable local, then checks all ten
 * once the object closes and throws a single JsonDataException naming every field still null.
 * Writing emits the same ten fields in the same fixed order. The name table used for reading and
 * the literal names used for writing must be kept in step.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.OffsetDateTime
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseGetLendingLicence_LendingReservationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetLendingLicence.LendingReservation>("KotshiJsonAdapter(ResponseGetLendingLicence.LendingReservation)") {

  /**
   * Resolved once from the Moshi instance passed in and shared by both directions. Whatever it
   * returns for a token, including null, becomes the field's value, and a null result is reported
   * as missing below.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.javaObjectType)
  /**
   * selectName returns a position in this list, so case 0 is externalReservationId and case 9 is
   * licenceSerialNo. Inserting a name here shifts every later case in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("externalReservationId", "reservationStartDate", "reservationEndDate", "useStartDate", "departureStationName", "arrivalStationName", "licencePlace", "licenceGroupNo", "licenceKana", "licenceSerialNo")

  override fun fromJson(reader: JsonReader): ResponseGetLendingLicence.LendingReservation? {
    // A top-level JSON null consumes the token and yields null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ResponseGetLendingLicence.LendingReservation>()
    }

    reader.beginObject()

    // Each local stays null until its key is read with a non-null value, so an absent key and an
    // explicit null end up treated the same.
    var externalReservationId: String? = null
    var reservationStartDate: OffsetDateTime? = null
    var reservationEndDate: OffsetDateTime? = null
    var useStartDate: OffsetDateTime? = null
    var departureStationName: String? = null
    var arrivalStationName: String? = null
    var licencePlace: String? = null
    var licenceGroupNo: String? = null
    var licenceKana: String? = null
    var licenceSerialNo: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A result of -1 means the key is not in options, so both the name and its value are
          // skipped and unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null is skipped and leaves the local as it was, while a repeated key with a
        // string overwrites it. For example, {"licenceKana":"A","licenceKana":null} keeps "A".
        0 -> if (reader.peek() != JsonReader.Token.NULL) {
                  externalReservationId = reader.nextString()
                } else {
                  reader.skipValue()
                }
        // Timestamp parsing is delegated entirely to the shared adapter, including how a null
        // token is handled.
        1 -> reservationStartDate = offsetDateTimeAdapter.fromJson(reader)
        2 -> reservationEndDate = offsetDateTimeAdapter.fromJson(reader)
        3 -> useStartDate = offsetDateTimeAdapter.fromJson(reader)
        4 -> if (reader.peek() != JsonReader.Token.NULL) {
                  departureStationName = reader.nextString()
                } else {
                  reader.skipValue()
                }
        5 -> if (reader.peek() != JsonReader.Token.NULL) {
                  arrivalStationName = reader.nextString()
                } else {
                  reader.skipValue()
                }
        6 -> if (reader.peek() != JsonReader.Token.NULL) {
                  licencePlace = reader.nextString()
                } else {
                  reader.skipValue()
                }
        7 -> if (reader.peek() != JsonReader.Token.NULL) {
                  licenceGroupNo = reader.nextString()
                } else {
                  reader.skipValue()
                }
        8 -> if (reader.peek() != JsonReader.Token.NULL) {
                  licenceKana = reader.nextString()
                } else {
                  reader.skipValue()
                }
        9 -> if (reader.peek() != JsonReader.Token.NULL) {
                  licenceSerialNo = reader.nextString()
                } else {
                  reader.skipValue()
                }
      }
    }

    reader.endObject()
    // The builder starts as null, each missing field passes it through appendNullableError, and
    // the result replaces it, so one error lists all missing fields.
    var missingProperty: StringBuilder? = null
    if (externalReservationId == null) {
      missingProperty = missingProperty.appendNullableError("externalReservationId")
    }
    if (reservationStartDate == null) {
      missingProperty = missingProperty.appendNullableError("reservationStartDate")
    }
    if (reservationEndDate == null) {
      missingProperty = missingProperty.appendNullableError("reservationEndDate")
    }
    if (useStartDate == null) {
      missingProperty = missingProperty.appendNullableError("useStartDate")
    }
    if (departureStationName == null) {
      missingProperty = missingProperty.appendNullableError("departureStationName")
    }
    if (arrivalStationName == null) {
      missingProperty = missingProperty.appendNullableError("arrivalStationName")
    }
    if (licencePlace == null) {
      missingProperty = missingProperty.appendNullableError("licencePlace")
    }
    if (licenceGroupNo == null) {
      missingProperty = missingProperty.appendNullableError("licenceGroupNo")
    }
    if (licenceKana == null) {
      missingProperty = missingProperty.appendNullableError("licenceKana")
    }
    if (licenceSerialNo == null) {
      missingProperty = missingProperty.appendNullableError("licenceSerialNo")
    }
    if (missingProperty != null) {
      // reader.path is read after endObject, so it locates the object as a whole rather than any
      // single field.
      throw JsonDataException("${missingProperty.toString()} (at path ${reader.path})")
    }

    // These assertions cannot fail, because every null local was rejected by the check above.
    return ResponseGetLendingLicence.LendingReservation(
        externalReservationId = externalReservationId!!,
        reservationStartDate = reservationStartDate!!,
        reservationEndDate = reservationEndDate!!,
        useStartDate = useStartDate!!,
        departureStationName = departureStationName!!,
        arrivalStationName = arrivalStationName!!,
        licencePlace = licencePlace!!,
        licenceGroupNo = licenceGroupNo!!,
        licenceKana = licenceKana!!,
        licenceSerialNo = licenceSerialNo!!
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseGetLendingLicence.LendingReservation?) {
    // A null value writes JSON null, mirroring the null case in fromJson.
    if (value == null) {
      writer.nullValue()
      return
    }

    // Fields are written unconditionally in the options order. Because the names are repeated here
    // as literals, renaming a key means changing it both here and in options.
    writer.beginObject()
    writer.name("externalReservationId")
    writer.value(value.externalReservationId)
    writer.name("reservationStartDate")
    offsetDateTimeAdapter.toJson(writer, value.reservationStartDate)
    writer.name("reservationEndDate")
    offsetDateTimeAdapter.toJson(writer, value.reservationEndDate)
    writer.name("useStartDate")
    offsetDateTimeAdapter.toJson(writer, value.useStartDate)
    writer.name("departureStationName")
    writer.value(value.departureStationName)
    writer.name("arrivalStationName")
    writer.value(value.arrivalStationName)
    writer.name("licencePlace")
    writer.value(value.licencePlace)
    writer.name("licenceGroupNo")
    writer.value(value.licenceGroupNo)
    writer.name("licenceKana")
    writer.value(value.licenceKana)
    writer.name("licenceSerialNo")
    writer.value(value.licenceSerialNo)
    writer.endObject()
  }
}
