/*
 * Converts between JSON objects and DepatureStation values, reading the same nine keys as the
 * arrival station adapter but with stricter rules. stationId, stationName, lat and lon are
 * required. After the object is consumed, every one of them still null is reported together in a
 * single JsonDataException along with the reader path. The other five may be absent or null.
 * openingTime and closingTime go through an OffsetTime adapter taken from the Moshi instance
 * passed to the constructor.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import org.threeten.bp.OffsetTime
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiResponseUpdatePreReservation_ReservationInfo_DepatureStationJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ResponseUpdatePreReservation.ReservationInfo.DepatureStation>("KotshiJsonAdapter(ResponseUpdatePreReservation.ReservationInfo.DepatureStation)") {

  /**
   * Shared by both time fields for reading and writing.
   */
  private val offsetTimeAdapter = moshi.adapter(OffsetTime::class.java)

  /**
   * Indexes follow this order: branch 5 fills lat and branch 6 fills lon.
   */
  private val options = JsonReader.Options.of("stationId", "stationName", "openingTime", "closingTime",
      "holidayComment", "lat", "lon", "zipCode", "address")

  override fun fromJson(reader: JsonReader): ResponseUpdatePreReservation.ReservationInfo.DepatureStation? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseUpdatePreReservation.ReservationInfo.DepatureStation>()

    reader.beginObject()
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
      val index = reader.selectName(options)
      when (index) {
        // An explicit null is skipped, so stationId stays null and later trips the required check.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else stationId = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else stationName = reader.nextString()
        // Time values skip the peek, so a null token is left to the OffsetTime adapter.
        2 -> openingTime = offsetTimeAdapter.fromJson(reader)
        3 -> closingTime = offsetTimeAdapter.fromJson(reader)
        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else holidayComment = reader.nextString()
        // A JSON null leaves lat null and fails validation, unlike the arrival adapter, where it
        // is allowed.
        5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else lat = reader.nextDouble()
        6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else lon = reader.nextDouble()
        7 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else zipCode = reader.nextString()
        8 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else address = reader.nextString()
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value of an unknown key is discarded, including nested structures.
          reader.skipValue()
        }
      }
    }
    // The object must be fully consumed before validation, so the reader's position is correct
    // even when an exception follows.
    reader.endObject()
    // Collect every missing required property before failing.
    var errorBuilder: StringBuilder? = null
    // For example, {"stationName":"X","lat":35.0} yields one exception listing both stationId and
    // lon.
    if (stationId == null) {
      errorBuilder = errorBuilder.appendNullableError("stationId")
    }
    if (stationName == null) {
      errorBuilder = errorBuilder.appendNullableError("stationName")
    }
    if (lat == null) {
      errorBuilder = errorBuilder.appendNullableError("lat")
    }
    if (lon == null) {
      errorBuilder = errorBuilder.appendNullableError("lon")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // The !! on the four required values cannot fail, since any null already threw above, while
    // the optional five pass through as read.
    return ResponseUpdatePreReservation.ReservationInfo.DepatureStation(
        stationId = stationId!!,
        stationName = stationName!!,
        openingTime = openingTime,
        closingTime = closingTime,
        holidayComment = holidayComment,
        lat = lat!!,
        lon = lon!!,
        zipCode = zipCode,
        address = address)
  }

  override fun toJson(writer: JsonWriter, value: ResponseUpdatePreReservation.ReservationInfo.DepatureStation?) {
    // A null station is written as a JSON null literal.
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
    // A null time is delegated to the OffsetTime adapter rather than handled here.
    offsetTimeAdapter.toJson(writer, value.openingTime)
    writer.name("closingTime")
    offsetTimeAdapter.toJson(writer, value.closingTime)
    writer.name("holidayComment")
    writer.value(value.holidayComment)
    writer.name("lat")
    // lat and lon are written as JSON numbers under the same keys that fromJson reads.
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
