/*
 * Converts the departure-station part of a pre-reservation check response between JSON and its
 * model object, using Moshi's streaming reader and writer. The Moshi instance passed in supplies
 * the OffsetTime adapter once, when the class is constructed, and both directions share it.
 * fromJson gathers fields in any order and checks the required ones only after the closing brace.
 * toJson writes all nine names in one fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import org.threeten.bp.OffsetTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KotshiResponseCreatePreReservation_ReservationCheckInfo_DepartureStationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.DepartureStation>("KotshiJsonAdapter(ResponseCreatePreReservation.ReservationCheckInfo.DepartureStation)") {
  /**
   * Opening and closing times are handed to this adapter rather than read inline, so their text
   * format and null handling are set by whatever OffsetTime adapter the Moshi instance has
   * registered.
   */
  private val offsetTimeAdapter: JsonAdapter<OffsetTime> = moshi.adapter(OffsetTime::class.java)

  /**
   * The position of each name here is the index that selectName returns, so the when branches
   * below rely on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stationId", "stationName",
      "openingTime", "closingTime", "holidayComment", "lat", "lon", "zipCode", "address")

  override fun fromJson(reader: JsonReader): ResponseCreatePreReservation.ReservationCheckInfo.DepartureStation?
      {
    // A top-level JSON null is consumed and gives a null result rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()

    // Each field starts as null so that, after the loop, null means the key was absent or held a
    // JSON null.
    var stationId: String? = null

    var stationName: String? = null

    var openingTime: OffsetTime? = null

    var closingTime: OffsetTime? = null

    var holidayComment: String? = null

    var lat: Double? = null

    var lon: Double? = null

    var zipCode: String? = null

    var address: String? = null

    while (reader.hasNext()) {
      // The keys may come in any order, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        // A JSON null for a plain field is skipped, which leaves the local null. For a required
        // field this is then reported in the same way as a missing key.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          stationId = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          stationName = reader.nextString()
        }
        // Unlike the other branches, a null token is not checked here, and the delegate adapter
        // reads it.
        2 -> openingTime = offsetTimeAdapter.fromJson(reader)
        3 -> closingTime = offsetTimeAdapter.fromJson(reader)
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          holidayComment = reader.nextString()
        }
        5 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          // Latitude and longitude are read as doubles. A value that cannot be parsed as a number
          // makes the reader throw at this point.
          lat = reader.nextDouble()
        }
        6 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          lon = reader.nextDouble()
        }
        7 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          zipCode = reader.nextString()
        }
        8 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          address = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every missing required field is appended to one message before anything is thrown. For
    // example, with both stationId and lat absent, a single JsonDataException names both, followed
    // by the reader's path.
    var result: StringBuilder? = null
    if (stationId == null) {
      result = result.appendNullableError("stationId")
    }
    if (stationName == null) {
      result = result.appendNullableError("stationName")
    }
    if (lat == null) {
      result = result.appendNullableError("lat")
    }
    if (lon == null) {
      result = result.appendNullableError("lon")
    }
    if (result != null) {
      throw JsonDataException(result.append(" (at path ${reader.path})").toString())
    }
    // The non-null assertions are safe at this point only because the check above threw if any of
    // the four required values was null.
    return ResponseCreatePreReservation.ReservationCheckInfo.DepartureStation(stationId!!,
        stationName!!, openingTime, closingTime, holidayComment, lat!!, lon!!, zipCode, address)
  }

  override fun toJson(writer: JsonWriter,
      value: ResponseCreatePreReservation.ReservationCheckInfo.DepartureStation?) {
    // A null model object is written as a JSON null and not as an empty object.
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("stationId")
    writer.value(value.stationId)
    writer.name("stationName")
    writer.value(value.stationName)
    writer.name("openingTime")
    offsetTimeAdapter.toJson(writer, value.openingTime)
    writer.name("closingTime")
    offsetTimeAdapter.toJson(writer, value.closingTime)
    writer.name("holidayComment")
    writer.value(value.holidayComment)
    writer.name("lat")
    writer.value(value.lat)
    writer.name("lon")
    writer.value(value.lon)
    writer.name("zipCode")
    writer.value(value.zipCode)
    writer.name("address")
    writer.value(value.address)
    writer.endObject()
  }
}
