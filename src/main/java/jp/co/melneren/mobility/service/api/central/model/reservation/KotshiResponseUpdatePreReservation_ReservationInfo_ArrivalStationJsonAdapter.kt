/*
 * Converts between JSON objects and ArrivalStation values with Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed options table and stores each recognised value
 * in a nullable local. It skips unknown keys and builds the value only after the closing brace. No
 * property is required, so an empty object yields an ArrivalStation with every field null. The two
 * time fields go through an OffsetTime adapter fetched from the Moshi instance at construction,
 * and toJson writes the same nine keys in the same order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import org.threeten.bp.OffsetTime
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiResponseUpdatePreReservation_ReservationInfo_ArrivalStationJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ResponseUpdatePreReservation.ReservationInfo.ArrivalStation>("KotshiJsonAdapter(ResponseUpdatePreReservation.ReservationInfo.ArrivalStation)") {

  /**
   * Looked up once per adapter instance and reused for both openingTime and closingTime, in both
   * directions.
   */
  private val offsetTimeAdapter = moshi.adapter(OffsetTime::class.java)

  /**
   * The order of these names defines the indexes selectName returns below, so adding or reordering
   * a name means renumbering the when branches.
   */
  private val options = JsonReader.Options.of("stationId", "stationName", "openingTime", "closingTime",
      "holidayComment", "lat", "lon", "zipCode", "address")

  override fun fromJson(reader: JsonReader): ResponseUpdatePreReservation.ReservationInfo.ArrivalStation? {
    // A top-level JSON null is consumed and returned as null rather than as an empty station.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseUpdatePreReservation.ReservationInfo.ArrivalStation>()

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
      // selectName returns -1 for a key not in options, so an extra key in the payload falls into
      // the skip branch instead of failing.
      val index = reader.selectName(options)
      when (index) {
        // An explicit null is consumed with skipValue so the local stays null; without the peek,
        // nextString would throw on a null token.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else stationId = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else stationName = reader.nextString()
        // No peek here, so a null token is left to the OffsetTime adapter and whatever it returns
        // is stored.
        2 -> openingTime = offsetTimeAdapter.fromJson(reader)
        3 -> closingTime = offsetTimeAdapter.fromJson(reader)
        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else holidayComment = reader.nextString()
        5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else lat = reader.nextDouble()
        6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else lon = reader.nextDouble()
        7 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else zipCode = reader.nextString()
        8 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else address = reader.nextString()
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the key and skipValue consumes the whole value, including any nested
          // object or array.
          reader.skipValue()
        }
      }
    }
    // endObject leaves the reader just past this object, where an enclosing adapter expects it.
    reader.endObject()
    // Built positionally, so the argument order must match the constructor's parameter order.
    return ResponseUpdatePreReservation.ReservationInfo.ArrivalStation(
        stationId,
        stationName,
        openingTime,
        closingTime,
        holidayComment,
        lat,
        lon,
        zipCode,
        address)
  }

  override fun toJson(writer: JsonWriter, value: ResponseUpdatePreReservation.ReservationInfo.ArrivalStation?) {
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
    // A null time is handed to the OffsetTime adapter too, rather than being written as null here.
    offsetTimeAdapter.toJson(writer, value.openingTime)
    writer.name("closingTime")
    offsetTimeAdapter.toJson(writer, value.closingTime)
    writer.name("holidayComment")
    writer.value(value.holidayComment)
    writer.name("lat")
    // A null Double is written as JSON null, and with serializeNulls off Moshi drops the key
    // entirely.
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
