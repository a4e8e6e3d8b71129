/*
 * Converts JSON objects to and from ResponseVehicleClassOptionIdList values, all four of whose
 * fields fromJson requires. fromJson reads keys in any order into local variables, then checks
 * every required field and throws one JsonDataException naming all that are missing before it
 * builds the value. toJson writes the same four keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiResponseCreatePreReservation_ReservationCheckInfo_ReservationOptionList_ResponseVehicleClassOptionIdListJsonAdapter : NamedJsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleClassOptionIdList>("KotshiJsonAdapter(ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleClassOptionIdList)") {

  /**
   * The order of these names fixes the indexes that selectName returns, so the branches 0 to 3 in
   * fromJson must follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "optionId", "optionName", "setCount")

  override fun fromJson(reader: JsonReader): ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleClassOptionIdList? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // The integer fields start at 0, which is also a legal value, so a Done flag records whether a
    // number was really read: "sortKey": 0 passes, while a missing key or "sortKey": null fails.
    var sortKey: kotlin.Int = 0
    var sortKeyDone: kotlin.Boolean = false
    var optionId: kotlin.String? = null
    var optionName: kotlin.String? = null
    var setCount: kotlin.Int = 0
    var setCountDone: kotlin.Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped and leaves the variable as it was, so null counts as absent,
          // and a null after an earlier value for the same key keeps that earlier value.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            sortKey = reader.nextInt()
            sortKeyDone = true
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            optionId = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            optionName = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            setCount = reader.nextInt()
            setCountDone = true
          }
        }
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // value are skipped before the loop reads the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every missing field is appended to this one builder, so a payload lacking both optionId and
    // setCount raises a single exception that names both.
    var missingProperty: StringBuilder? = null
    if (sortKeyDone == false) {
      missingProperty = missingProperty.appendNullableError("sortKey")
    }
    if (optionId == null) {
      missingProperty = missingProperty.appendNullableError("optionId")
    }
    if (optionName == null) {
      missingProperty = missingProperty.appendNullableError("optionName")
    }
    if (setCountDone == false) {
      missingProperty = missingProperty.appendNullableError("setCount")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    return ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleClassOptionIdList(sortKey = sortKey, optionId = optionId!!, optionName = optionName!!, setCount = setCount)
  }

  override fun toJson(writer: JsonWriter, value: ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleClassOptionIdList?) {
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
