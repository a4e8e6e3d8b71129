/*
 * Converts between JSON and ResponseGetReservation.Station using Moshi's streaming reader and
 * writer. fromJson reads thirteen keys into locals. It hands the two time values to an OffsetTime
 * adapter taken from the Moshi instance passed to the constructor, and reads the rest directly.
 * Eight properties are required, and any that are missing or null are reported together in one
 * JsonDataException. The other five may be absent and stay null. toJson writes all thirteen keys
 * in a fixed order and uses the same OffsetTime adapter for the times.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.OffsetTime
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiResponseGetReservation_StationJsonAdapter(moshi: Moshi) :
                NamedJsonAdapter<ResponseGetReservation.Station>("KotshiJsonAdapter(ResponseGetReservation.Station)"
          ) {
            /**
             * Looked up once at construction and reused for both time fields in both directions,
             * so how times are parsed and formatted depends on whichever OffsetTime adapter the
             * given Moshi provides.
             */
            private val offsetTimeAdapter: JsonAdapter<OffsetTime> = moshi.adapter(OffsetTime::class.java)

            /**
             * selectName returns the position in this list, so each branch number in fromJson
             * refers to it: openingTime is 2, lat is 9 and address is 12.
             */
            private val options: JsonReader.Options
                             = JsonReader.Options.of("stationId", "stationName", "openingTime", "closingTime", "holidayComment", "companyCode", "companyName", "shopCode", "shopName", "lat", "lon", "zipCode", "address")

            override fun fromJson(reader: JsonReader): ResponseGetReservation.Station? {
              if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
              }
              reader.beginObject()
              var stationId: String? = null
              var stationName: String? = null
              // openingTime, closingTime, holidayComment, zipCode and address are never checked
              // after the loop, so an absent or null key leaves them null in the result.
              var openingTime: OffsetTime? = null
              var closingTime: OffsetTime? = null
              var holidayComment: String? = null
              var companyCode: String? = null
              var companyName: String? = null
              var shopCode: String? = null
              var shopName: String? = null
              // lat and lon are Doubles that default to 0.0, so latSet and lonSet record a real
              // read. Without them, a missing coordinate would pass as 0.0.
              var lat: Double = 0.0
              var latSet: Boolean = false
              var lon: Double = 0.0
              var lonSet: Boolean = false
              var zipCode: String? = null
              var address: String? = null
              while(reader.hasNext()) {
                when(reader.selectName(this.options)) {
                  -1 ->  {
                    // Unmatched names are not consumed by selectName, so both the name and its
                    // value must be skipped here.
                    reader.skipName()
                    reader.skipValue()
                  }
                  // A JSON null is consumed and the local stays null. For stationId this means the
                  // required check below rejects it.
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
                  // Unlike the other branches, there is no null check here. The time adapter
                  // receives the token as is, and whatever it returns is stored.
                  2 -> openingTime = this.offsetTimeAdapter.fromJson(reader)
                  3 -> closingTime = this.offsetTimeAdapter.fromJson(reader)
                  4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    holidayComment = reader.nextString()
                  }
                  5 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    companyCode = reader.nextString()
                  }
                  6 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    companyName = reader.nextString()
                  }
                  7 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    shopCode = reader.nextString()
                  }
                  8 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    shopName = reader.nextString()
                  }
                  9 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    // nextDouble reads an integer such as 35 as 35.0 and also accepts a numeric
                    // string. Unless the reader is lenient, it rejects NaN and infinite values.
                    lat = reader.nextDouble()
                    latSet = true
                  }
                  10 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    lon = reader.nextDouble()
                    lonSet = true
                  }
                  11 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    zipCode = reader.nextString()
                  }
                  12 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    address = reader.nextString()
                  }
                }
              }
              reader.endObject()
              var result:StringBuilder? = null
              // Only these eight names can fail. For example, an object lacking shopName and lon
              // produces one message naming both, followed by the reader's path.
              if (stationId == null) result = result.appendNullableError("stationId")
              if (stationName == null) result = result.appendNullableError("stationName")
              if (companyCode == null) result = result.appendNullableError("companyCode")
              if (companyName == null) result = result.appendNullableError("companyName")
              if (shopCode == null) result = result.appendNullableError("shopCode")
              if (shopName == null) result = result.appendNullableError("shopName")
              if (!latSet) result = result.appendNullableError("lat")
              if (!lonSet) result = result.appendNullableError("lon")
              if (result != null) {
                throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString()
              )}
              // Arguments are positional, so this order must follow the constructor of Station.
              // The !! operators cannot throw after the check above.
              return ResponseGetReservation.Station(stationId!!, stationName!!, openingTime, closingTime, holidayComment, companyCode!!, companyName!!, shopCode!!, shopName!!, lat, lon, zipCode, address)
            }

            override fun toJson(writer: JsonWriter, value:ResponseGetReservation.Station?) {
              if (value == null) {
                writer.nullValue()
                return
              }
              writer.beginObject()
              writer.name("stationId")
              // writer.value with a null String writes a null value, so every key is emitted even
              // when the optional properties are empty.
              writer.value(value.stationId)
              writer.name("stationName")
              writer.value(value.stationName)
              writer.name("openingTime")
              // A null time is passed straight to the adapter, which decides what to write for it.
              this.offsetTimeAdapter.toJson(writer, value.openingTime)
              writer.name("closingTime")
              this.offsetTimeAdapter.toJson(writer, value.closingTime)
              writer.name("holidayComment")
              writer.value(value.holidayComment)
              writer.name("companyCode")
              writer.value(value.companyCode)
              writer.name("companyName")
              writer.value(value.companyName)
              writer.name("shopCode")
              writer.value(value.shopCode)
              writer.name("shopName")
              writer.value(value.shopName)
              writer.name("lat")
              // JsonWriter rejects NaN or infinite doubles unless the writer is lenient, so such a
              // coordinate fails here rather than producing invalid JSON.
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
