/*
 * Converts between JSON and ResponseGetReservation.VehicleClassOptionCondition using Moshi's
 * streaming reader and writer. fromJson reads eight keys into locals and skips unknown keys. Seven
 * properties are required, and any that are missing or null are reported together in one
 * JsonDataException with the reader's path. limitCount alone may be absent. toJson writes all
 * eight keys in a fixed order, and a null object becomes JSON null.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiResponseGetReservation_VehicleClassOptionConditionJsonAdapter :
                NamedJsonAdapter<ResponseGetReservation.VehicleClassOptionCondition>("KotshiJsonAdapter(ResponseGetReservation.VehicleClassOptionCondition)"
          ) {
            /**
             * The index returned by selectName is the position in this list, so limitCount is 3
             * and limitTime is 7 in the branches below.
             */
            private val options: JsonReader.Options
                             = JsonReader.Options.of("sortKey", "optionId", "optionName", "limitCount", "unitRate", "unitTime", "forceSettingFlag", "limitTime")

            override fun fromJson(reader: JsonReader): ResponseGetReservation.VehicleClassOptionCondition? {
              if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
              }
              reader.beginObject()
              var sortKey: Int = 0
              var sortKeySet: Boolean = false
              var optionId: String? = null
              var optionName: String? = null
              // limitCount is a nullable Int, so null itself marks absence. It needs no flag and
              // is left out of the required check.
              var limitCount: Int? = null
              // Each non-null primitive is paired with a Set flag, because its default (0 or
              // false) could be a real value. For example, forceSettingFlag false is only accepted
              // if it was read.
              var unitRate: Int = 0
              var unitRateSet: Boolean = false
              var unitTime: Int = 0
              var unitTimeSet: Boolean = false
              var forceSettingFlag: Boolean = false
              var forceSettingFlagSet: Boolean = false
              var limitTime: Int = 0
              var limitTimeSet: Boolean = false
              while(reader.hasNext()) {
                when(reader.selectName(this.options)) {
                  -1 ->  {
                    // An unmatched name is skipped together with its value so the next iteration
                    // starts at a fresh key.
                    reader.skipName()
                    reader.skipValue()
                  }
                  // A null value is consumed without assigning anything, which makes it count as
                  // absent for the checks after the loop.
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
                    // A numeric string such as "3" is accepted by nextInt, but a fraction such as
                    // 3.5 throws JsonDataException.
                    limitCount = reader.nextInt()
                  }
                  4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    unitRate = reader.nextInt()
                    unitRateSet = true
                  }
                  5 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    unitTime = reader.nextInt()
                    unitTimeSet = true
                  }
                  6 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    // nextBoolean only accepts the literals true and false. A value such as 1 or
                    // "true" throws JsonDataException.
                    forceSettingFlag = reader.nextBoolean()
                    forceSettingFlagSet = true
                  }
                  7 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    limitTime = reader.nextInt()
                    limitTimeSet = true
                  }
                }
              }
              reader.endObject()
              var result:StringBuilder? = null
              // Every failed check appends to the same builder. For example,
              // {"optionId":"a","optionName":"b"} fails once, listing sortKey, unitRate, unitTime,
              // forceSettingFlag and limitTime.
              if (!sortKeySet) result = result.appendNullableError("sortKey")
              if (optionId == null) result = result.appendNullableError("optionId")
              if (optionName == null) result = result.appendNullableError("optionName")
              if (!unitRateSet) result = result.appendNullableError("unitRate")
              if (!unitTimeSet) result = result.appendNullableError("unitTime")
              if (!forceSettingFlagSet) result = result.appendNullableError("forceSettingFlag")
              if (!limitTimeSet) result = result.appendNullableError("limitTime")
              if (result != null) {
                throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString()
              )}
              // Positional arguments must follow the constructor's order. limitCount is passed as
              // read, possibly null.
              return ResponseGetReservation.VehicleClassOptionCondition(sortKey, optionId!!, optionName!!, limitCount, unitRate, unitTime, forceSettingFlag, limitTime)
            }

            override fun toJson(writer: JsonWriter, value:ResponseGetReservation.VehicleClassOptionCondition?) {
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
              writer.name("limitCount")
              // A null limitCount goes through the nullable number overload, which writes a JSON
              // null for it.
              writer.value(value.limitCount)
              writer.name("unitRate")
              writer.value(value.unitRate)
              writer.name("unitTime")
              writer.value(value.unitTime)
              writer.name("forceSettingFlag")
              writer.value(value.forceSettingFlag)
              writer.name("limitTime")
              writer.value(value.limitTime)
              writer.endObject()
            }
          }
