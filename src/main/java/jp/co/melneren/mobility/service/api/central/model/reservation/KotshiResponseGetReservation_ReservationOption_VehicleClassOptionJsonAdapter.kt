/*
 * Converts between JSON and ResponseGetReservation.ReservationOption.VehicleClassOption using
 * Moshi's streaming reader and writer. fromJson matches each key against a fixed name table and
 * collects the four values into locals. It then throws one JsonDataException that names every
 * required property that was missing or null; if none was, it builds the object. toJson writes the
 * same four keys in a fixed order. A null value maps to JSON null in both directions.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiResponseGetReservation_ReservationOption_VehicleClassOptionJsonAdapter :
                NamedJsonAdapter<ResponseGetReservation.ReservationOption.VehicleClassOption>("KotshiJsonAdapter(ResponseGetReservation.ReservationOption.VehicleClassOption)"
          ) {
            /**
             * selectName returns a key's position in this list, so the branch numbers in fromJson
             * must follow this order: sortKey is 0 and setCount is 3.
             */
            private val options: JsonReader.Options
                             = JsonReader.Options.of("sortKey", "optionId", "optionName", "setCount")

            override fun fromJson(reader: JsonReader):
                            ResponseGetReservation.ReservationOption.VehicleClassOption? {
              if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
              }
              reader.beginObject()
              // Int locals start at 0, so sortKeySet and setCountSet record whether a number was
              // actually read; otherwise a JSON 0 and an absent key would look the same.
              var sortKey: Int = 0
              var sortKeySet: Boolean = false
              var optionId: String? = null
              var optionName: String? = null
              var setCount: Int = 0
              var setCountSet: Boolean = false
              while(reader.hasNext()) {
                when(reader.selectName(this.options)) {
                  -1 ->  {
                    // selectName leaves an unmatched key unconsumed, so the name is skipped and
                    // then its whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                  }
                  // An explicit null is consumed but leaves the property unset, so the check after
                  // the loop reports it exactly like an absent key.
                  0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    sortKey = reader.nextInt()
                    sortKeySet = true
                  }
                  1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    optionId = reader.nextString()
                  }
                  2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    optionName = reader.nextString()
                  }
                  3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    setCount = reader.nextInt()
                    setCountSet = true
                  }
                }
              }
              reader.endObject()
              var result:StringBuilder? = null
              // Missing properties are collected into one message, so {"sortKey":1} fails once and
              // lists optionId, optionName and setCount together rather than stopping at the
              // first.
              if (!sortKeySet) result = result.appendNullableError("sortKey")
              if (optionId == null) result = result.appendNullableError("optionId")
              if (optionName == null) result = result.appendNullableError("optionName")
              if (!setCountSet) result = result.appendNullableError("setCount")
              if (result != null) {
                throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString()
              )}
              // The !! operators cannot throw here, because the check above already threw for any
              // null string.
              return ResponseGetReservation.ReservationOption.VehicleClassOption(sortKey, optionId!!, optionName!!, setCount)
            }

            override fun toJson(writer: JsonWriter, value:ResponseGetReservation.ReservationOption.VehicleClassOption?) {
              if (value == null) {
                writer.nullValue()
                return
              }
              writer.beginObject()
              writer.name("sortKey")
              writer.value(value.sortKey)
              writer.name("optionId")
              writer.value(value.optionId)
              writer.name("optionName")
              writer.value(value.optionName)
              writer.name("setCount")
              writer.value(value.setCount)
              writer.endObject()
            }
          }
