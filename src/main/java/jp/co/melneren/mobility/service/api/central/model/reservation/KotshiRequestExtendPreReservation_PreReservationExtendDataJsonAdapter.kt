/*
 * Maps PreReservationExtendData to a JSON object with two required keys: internalReservationId,
 * read as an Int, and reservationEndDate. The date is read and written only through the
 * OffsetDateTime adapter that Moshi resolves with the RequestJstOffsetDateTime qualifier, so its
 * text format is set by that qualified adapter. fromJson skips unknown keys and explicit nulls,
 * gathers every missing key into one JsonDataException, and then builds the object. toJson writes
 * both keys in the same order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.api.central.model.reservation.RequestExtendPreReservation.PreReservationExtendData
import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime

import org.threeten.bp.OffsetDateTime

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KotshiRequestExtendPreReservation_PreReservationExtendDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PreReservationExtendData>("KotshiJsonAdapter(RequestExtendPreReservation.PreReservationExtendData)") {
  /**
   * The qualifier annotation class is passed as the second argument so that Moshi picks the
   * qualified adapter. Dropping it would switch both directions to the unqualified OffsetDateTime
   * adapter, if one is registered.
   */
  private val requestJstOffsetDateTimeOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.javaObjectType, RequestJstOffsetDateTime::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId", "reservationEndDate")

  override fun fromJson(reader: JsonReader): PreReservationExtendData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var internalReservationId: Int? = null
    var reservationEndDate: OffsetDateTime? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          // nextInt throws when the id is fractional or outside the Int range. For example,
          // 3000000000 exceeds Int.MAX_VALUE, 2147483647, and aborts the parse.
          internalReservationId = reader.nextInt()
        }
        1 -> reservationEndDate = requestJstOffsetDateTimeOffsetDateTimeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (internalReservationId == null) errorBuilder = errorBuilder.appendNullableError("internalReservationId")
    // Any null the qualified date adapter returns lands here and is reported like an absent key.
    if (reservationEndDate == null) errorBuilder = errorBuilder.appendNullableError("reservationEndDate")
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    return PreReservationExtendData(
        internalReservationId = internalReservationId!!,
        reservationEndDate = reservationEndDate!!
    )

  }

  override fun toJson(writer: JsonWriter, value: PreReservationExtendData?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("internalReservationId")
    // The Int is written as a JSON number, the form nextInt reads back in fromJson.
    writer.value(value.internalReservationId)
    writer.name("reservationEndDate")
    requestJstOffsetDateTimeOffsetDateTimeAdapter.toJson(writer, value.reservationEndDate)
    writer.endObject()
  }

}
