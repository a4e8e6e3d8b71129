/*
 * Maps the arrival station object to and from JSON with every property optional. fromJson never
 * throws for a missing or null key and simply leaves that property null. Strings and coordinates
 * are read straight from the reader, while the two times go through the OffsetTime adapter
 * supplied by Moshi. toJson visits all nine keys in a fixed order and passes null for absent
 * values.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.OffsetTime
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseExtendPreReservation_ReservationCheckInfo_ArrivalStationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseExtendPreReservation.ReservationCheckInfo.ArrivalStation>("KotshiJsonAdapter(ResponseExtendPreReservation.ReservationCheckInfo.ArrivalStation)") {
  /**
   * Shared by openingTime and closingTime, so both times are parsed and written the same way.
   */
  private val offsetTimeAdapter: JsonAdapter<OffsetTime> = moshi.adapter<OffsetTime>(OffsetTime::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "stationId",
      "stationName",
      "openingTime",
      "closingTime",
      "holidayComment",
      "lat",
      "lon",
      "zipCode",
      "address"
  )

  override fun fromJson(reader: JsonReader):
      ResponseExtendPreReservation.ReservationCheckInfo.ArrivalStation? {
    // A JSON null for the whole station yields a null station, which the parent accepts because
    // arrivalStation is not required there.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.readJsonValue() as ResponseExtendPreReservation.ReservationCheckInfo.ArrivalStation?
    }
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

    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped rather than read, since nextString would throw on a null
          // token. The property then stays null, and a later null for a repeated key keeps any
          // earlier value.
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
        2 ->
            openingTime = offsetTimeAdapter.fromJson(reader)
        3 ->
            closingTime = offsetTimeAdapter.fromJson(reader)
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
            // nextDouble accepts any JSON number; for example, 35 becomes 35.0.
            lat = reader.nextDouble()
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lon = reader.nextDouble()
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
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue after skipName passes over an unrecognised key's whole value, even a nested
          // object or array, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No required-property checks follow, so even an empty object {} builds a station whose
    // properties are all null.
    return ResponseExtendPreReservation.ReservationCheckInfo.ArrivalStation(
        stationId = stationId,
        stationName = stationName,
        openingTime = openingTime,
        closingTime = closingTime,
        holidayComment = holidayComment,
        lat = lat,
        lon = lon,
        zipCode = zipCode,
        address = address
    )
  }

  override fun toJson(writer: JsonWriter,
      value: ResponseExtendPreReservation.ReservationCheckInfo.ArrivalStation?) {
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
    // lat and lon are nullable Doubles, so they go through the boxed Number overload, and a null
    // writes a JSON null.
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
