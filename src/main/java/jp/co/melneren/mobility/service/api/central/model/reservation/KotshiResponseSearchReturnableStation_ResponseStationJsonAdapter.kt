/*
 * Reads and writes one ResponseSearchReturnableStation.ResponseStation as a JSON object, using
 * Moshi's streaming reader and writer directly instead of reflection. fromJson matches each key by
 * its index in a fixed name table and stores each value in a local variable. It skips JSON nulls
 * and unknown keys. After the object closes, it checks the required fields, then either throws one
 * JsonDataException naming every missing field or builds the object. One OffsetTime adapter, taken
 * from the Moshi instance at construction, handles both time fields when reading and when writing.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import org.threeten.bp.OffsetTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiResponseSearchReturnableStation_ResponseStationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseSearchReturnableStation.ResponseStation>("KotshiJsonAdapter(ResponseSearchReturnableStation.ResponseStation)") {
  /**
   * Shared by openingTime and closingTime. Unlike the string fields, a JSON null for these keys is
   * handed to this adapter rather than skipped first, so the adapter decides what null becomes.
   */
  private val offsetTimeAdapter: JsonAdapter<OffsetTime> = moshi.adapter<OffsetTime>(OffsetTime::class.java)

  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the when branches 0 to 14 in fromJson; any name not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stationId", "stationName", "openingTime", "closingTime", "holidayComment", "lat", "lon", "zipCode", "prefecture", "address1", "address2", "address3", "stationImageUrl", "stationDescription", "isAvailableStation")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ResponseSearchReturnableStation.ResponseStation? {
    var stationId: String? = null
    var stationName: String? = null
    var openingTime: OffsetTime? = null
    var closingTime: OffsetTime? = null
    var holidayComment: String? = null
    // Primitives cannot hold null, so 0.0 and false are only placeholders. The has-flags below
    // record whether the key was actually read.
    var lat: Double = 0.0
    var lon: Double = 0.0
    var zipCode: String? = null
    var prefecture: String? = null
    var address1: String? = null
    var address2: String? = null
    var address3: String? = null
    var stationImageUrl: String? = null
    var stationDescription: String? = null
    var isAvailableStation: Boolean = false
    // A top-level JSON null returns null without opening an object.
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var hasLat: Boolean = false
    var hasLon: Boolean = false
    var hasIsAvailableStation: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0  -> {
          // A null value is consumed and stationId stays null, so "stationId": null is later
          // reported as missing, the same as an absent key.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          stationId = reader.nextString()
        }
        1  -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          stationName = reader.nextString()
        }
        2  -> {
          // If the time adapter returns null, openingTime stays null and fails the required check
          // below.
          openingTime = offsetTimeAdapter.fromJson(reader)
        }
        3  -> {
          closingTime = offsetTimeAdapter.fromJson(reader)
        }
        4  -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          holidayComment = reader.nextString()
        }
        5  -> {
          // A JSON null leaves hasLat false, so "lat": null fails as missing instead of silently
          // becoming 0.0.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          lat = reader.nextDouble()
          hasLat = true
        }
        6  -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          lon = reader.nextDouble()
          hasLon = true
        }
        7  -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          zipCode = reader.nextString()
        }
        8  -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          prefecture = reader.nextString()
        }
        9  -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          address1 = reader.nextString()
        }
        10  -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          address2 = reader.nextString()
        }
        11  -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          address3 = reader.nextString()
        }
        12  -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          stationImageUrl = reader.nextString()
        }
        13  -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          stationDescription = reader.nextString()
        }
        14  -> {
          // Same rule as lat: a null here leaves hasIsAvailableStation false and makes the read
          // fail.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          isAvailableStation = reader.nextBoolean()
          hasIsAvailableStation = true
        }
        -1  -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          // The name alone was skipped, so its value must be skipped too, or the next loop pass
          // would read that value as a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collect every missing required property before failing
    var result: StringBuilder? = null
    // Every check runs before anything is thrown. For example, an object lacking both stationName
    // and lon produces one message that names both fields.
    if (stationId == null) {
      result = result.appendNullableError("stationId")
    }
    if (stationName == null) {
      result = result.appendNullableError("stationName")
    }
    if (openingTime == null) {
      result = result.appendNullableError("openingTime")
    }
    if (closingTime == null) {
      result = result.appendNullableError("closingTime")
    }
    if (!hasLat) {
      result = result.appendNullableError("lat")
    }
    if (!hasLon) {
      result = result.appendNullableError("lon")
    }
    if (!hasIsAvailableStation) {
      result = result.appendNullableError("isAvailableStation")
    }
    if (result !== null) {
      // The reader's path is appended, which points at where the failing object sits in the whole
      // document.
      throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
    } else {
      // The non-null assertions cannot throw here because each of these fields was checked above.
      // holidayComment, the zip code, the address parts, the image URL and the description may
      // still be null.
      return ResponseSearchReturnableStation.ResponseStation(stationId!!, stationName!!, openingTime!!, closingTime!!, holidayComment, lat, lon, zipCode, prefecture, address1, address2, address3, stationImageUrl, stationDescription, isAvailableStation)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ResponseSearchReturnableStation.ResponseStation?) {
    // A null value is written as a JSON null rather than as an empty object.
    if (value === null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("stationId")
    writer.value(value.stationId)
    writer.name("stationName")
    writer.value(value.stationName)
    writer.name("openingTime")
    // Times go through the same adapter used for reading, so the text format stays symmetric with
    // fromJson.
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
    writer.name("prefecture")
    writer.value(value.prefecture)
    writer.name("address1")
    writer.value(value.address1)
    writer.name("address2")
    writer.value(value.address2)
    writer.name("address3")
    writer.value(value.address3)
    writer.name("stationImageUrl")
    writer.value(value.stationImageUrl)
    writer.name("stationDescription")
    writer.value(value.stationDescription)
    writer.name("isAvailableStation")
    writer.value(value.isAvailableStation)
    writer.endObject()
  }
}
