/*
 * Converts between JSON and ResponseGetReservation.ReservationOption.VehicleOption using Moshi's
 * streaming reader and writer. fromJson reads five keys into locals and ignores unknown keys. It
 * treats every property as required, and a JSON null counts as missing. All failures are reported
 * together in one JsonDataException that carries the reader's path. toJson writes the five keys in
 * a fixed order, and a null object becomes JSON null.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiResponseGetReservation_ReservationOption_VehicleOptionJsonAdapter :
                NamedJsonAdapter<ResponseGetReservation.ReservationOption.VehicleOption>("KotshiJsonAdapter(ResponseGetReservation.ReservationOption.VehicleOption)"
          ) {
            /**
             * Branch numbers in fromJson are positions in this list, so candidateType is 3 and
             * candidateName is 4; reordering the names without renumbering the branches would put
             * values into the wrong properties.
             */
            private val options: JsonReader.Options
                             = JsonReader.Options.of("sortKey", "optionId", "optionName", "candidateType", "candidateName")

            override fun fromJson(reader: JsonReader): ResponseGetReservation.ReservationOption.VehicleOption? {
              if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull()
              }
              reader.beginObject()
              // sortKeySet and candidateTypeSet exist because the Int locals default to 0, which
              // cannot show whether the key was present. The String locals use null for the same
              // purpose.
              var sortKey: Int = 0
              var sortKeySet: Boolean = false
              var optionId: String? = null
              var optionName: String? = null
              var candidateType: Int = 0
              var candidateTypeSet: Boolean = false
              var candidateName: String? = null
              // If a key appears twice, the later value overwrites the earlier one, since each
              // branch simply assigns.
              while(reader.hasNext()) {
                when(reader.selectName(this.options)) {
                  -1 ->  {
                    // An unknown key must be consumed together with its value before the loop asks
                    // hasNext again, or the reader would be left in the middle of a pair.
                    reader.skipName()
                    reader.skipValue()
                  }
                  // A null value is skipped without setting the flag, so "sortKey": null fails the
                  // required check below.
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
                    // nextInt also accepts a numeric string such as "2", but it throws
                    // JsonDataException for a fraction such as 2.5.
                    candidateType = reader.nextInt()
                    candidateTypeSet = true
                  }
                  4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                  } else {
                    candidateName = reader.nextString()
                  }
                }
              }
              reader.endObject()
              var result:StringBuilder? = null
              // Each unset property adds its name to the same builder. For example, an empty
              // object {} yields one exception listing all five names, followed by the path.
              if (!sortKeySet) result = result.appendNullableError("sortKey")
              if (optionId == null) result = result.appendNullableError("optionId")
              if (optionName == null) result = result.appendNullableError("optionName")
              if (!candidateTypeSet) result = result.appendNullableError("candidateType")
              if (candidateName == null) result = result.appendNullableError("candidateName")
              if (result != null) {
                throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString()
              )}
              // Arguments are positional, so their order must match the constructor of
              // VehicleOption rather than the JSON key order.
              return ResponseGetReservation.ReservationOption.VehicleOption(sortKey, optionId!!, optionName!!, candidateType, candidateName!!)
            }

            override fun toJson(writer: JsonWriter, value:ResponseGetReservation.ReservationOption.VehicleOption?) {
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
              writer.name("candidateType")
              writer.value(value.candidateType)
              writer.name("candidateName")
              writer.value(value.candidateName)
              writer.endObject()
            }
          }
