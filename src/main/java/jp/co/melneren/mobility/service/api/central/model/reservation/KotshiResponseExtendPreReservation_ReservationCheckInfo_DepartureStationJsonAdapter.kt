/*
 * Converts one departure station between JSON and the nested reservation-check model, reading the
 * nine keys in options and writing the same nine keys back. fromJson walks the object once,
 * storing each recognised value in a local variable, and handles unknown keys by skipping them.
 * After the object closes, it gathers every missing required field into one message and throws
 * once. stationId, stationName, lat and lon are required; the two times, holidayComment, zipCode
 * and address may be absent. The OffsetTime adapter comes from the Moshi instance passed to the
 * constructor, so time parsing follows whatever adapter that instance has registered.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import org.threeten.bp.OffsetTime
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiResponseExtendPreReservation_ReservationCheckInfo_DepartureStationJsonAdapter(moshi: Moshi)
        : NamedJsonAdapter<ResponseExtendPreReservation.ReservationCheckInfo.DepartureStation>("KotshiJsonAdapter(ResponseExtendPreReservation.ReservationCheckInfo.DepartureStation)") {
  /**
   * Both time fields share this one adapter for reading and writing.
   */
  private val offsetTimeAdapter: JsonAdapter<OffsetTime> = moshi.adapter(OffsetTime::class.javaObjectType)
  /**
   * The position of each key here is the index that selectName returns, so the branches 0 to 8 in
   * fromJson must keep the same order as this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stationId", "stationName", "openingTime", "closingTime",
      "holidayComment", "lat", "lon", "zipCode", "address")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ResponseExtendPreReservation.ReservationCheckInfo.DepartureStation? {
    // A JSON null in place of the object yields a null result rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var stationId: String? = null
    var stationName: String? = null
    var openingTime: OffsetTime? = null
    var closingTime: OffsetTime? = null
    var holidayComment: String? = null
    // lat and lon are primitives whose default 0.0 is also a real coordinate, so separate flags
    // record whether a value was actually read. An explicit null also leaves the flag false, so
    // {"lat":null} is reported as missing lat.
    var lat: Double = 0.0
    var latIsSet: Boolean = false
    var lon: Double = 0.0
    var lonIsSet: Boolean = false
    var zipCode: String? = null
    var address: String? = null
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options without consuming it, which is why
      // skipName must run before skipValue.
      val __name__ = reader.selectName(options)
      when (__name__) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null is skipped rather than assigned, so with a repeated key an earlier value
          // survives: {"stationId":"A","stationId":null} keeps "A".
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            stationId = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            stationName = reader.nextString()
          }
        }
        2 -> {
          // The delegate's result is assigned directly, so a later duplicate key overwrites any
          // earlier value, even with a null result.
          openingTime = offsetTimeAdapter.fromJson(reader)
        }
        3 -> {
          closingTime = offsetTimeAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            holidayComment = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lat = reader.nextDouble()
            latIsSet = true
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lon = reader.nextDouble()
            lonIsSet = true
          }
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            zipCode = reader.nextString()
          }
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            address = reader.nextString()
          }
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Each failing check appends its property name to the same builder, so a payload missing both
    // lat and lon produces a single exception that names both.
    var _missingError: StringBuilder? = null
    if (stationId == null) {
      _missingError = _missingError.appendNullableError("stationId")
    }
    if (stationName == null) {
      _missingError = _missingError.appendNullableError("stationName")
    }
    if (latIsSet == false) {
      _missingError = _missingError.appendNullableError("lat")
    }
    if (lonIsSet == false) {
      _missingError = _missingError.appendNullableError("lon")
    }
    if (_missingError != null) {
      throw JsonDataException("$_missingError (at path ${reader.path})")
    }
    // The non-null assertions cannot fail here, because any null among these values has already
    // caused the throw above.
    return ResponseExtendPreReservation.ReservationCheckInfo.DepartureStation(stationId!!, stationName!!, openingTime, closingTime, holidayComment,
        lat, lon, zipCode, address)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ResponseExtendPreReservation.ReservationCheckInfo.DepartureStation?) {
    // toJson writes all nine keys in a fixed order, and a null optional field is written as a JSON
    // null rather than left out.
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
