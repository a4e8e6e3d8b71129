/*
 * Converts JSON objects to and from ResponseVehicleOptionIdList values with five required fields:
 * sortKey and candidateType as integers and three strings. fromJson accepts keys in any order,
 * skips unknown keys and treats JSON null like an absent key. It collects every missing field into
 * one JsonDataException message that ends with the reader's path. toJson always writes all five
 * keys in declaration order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiResponseCreatePreReservation_ReservationCheckInfo_ReservationOptionList_ResponseVehicleOptionIdListJsonAdapter : NamedJsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleOptionIdList>("KotshiJsonAdapter(ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleOptionIdList)") {

  /**
   * Index i in this table selects branch i in fromJson, so adding a key means adding a branch with
   * the same index and a matching check after the loop.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "optionId", "optionName", "candidateType", "candidateName")

  override fun fromJson(reader: JsonReader): ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleOptionIdList? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var sortKey: kotlin.Int = 0
    var sortKeyDone: kotlin.Boolean = false
    var optionId: kotlin.String? = null
    var optionName: kotlin.String? = null
    // candidateType is an Int that defaults to 0, so candidateTypeDone, not the value, shows
    // whether the key was present with a number.
    var candidateType: kotlin.Int = 0
    var candidateTypeDone: kotlin.Boolean = false
    var candidateName: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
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
            // nextInt throws a JsonDataException for a value that cannot be read as an Int, such
            // as 2.5, so a malformed number fails here rather than in the missing-field check.
            candidateType = reader.nextInt()
            candidateTypeDone = true
          }
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            candidateName = reader.nextString()
          }
        }
        -1 -> {
          // Unknown keys are consumed here so that later known keys are still matched.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every check after the loop runs, even once a field is found missing, so the message lists
    // all missing fields and not only the first.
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
    if (candidateTypeDone == false) {
      missingProperty = missingProperty.appendNullableError("candidateType")
    }
    if (candidateName == null) {
      missingProperty = missingProperty.appendNullableError("candidateName")
    }
    if (missingProperty != null) {
      // reader.path is read after endObject, so it reports where this object sits in the enclosing
      // document.
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    // Each !! here follows a null check above that would already have thrown, so none of them can
    // fail at this point.
    return ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleOptionIdList(sortKey = sortKey, optionId = optionId!!, optionName = optionName!!, candidateType = candidateType, candidateName = candidateName!!)
  }

  /**
   * A null value is written as a JSON null; otherwise all five keys are written, which fromJson
   * can read back.
   */
  override fun toJson(writer: JsonWriter, value: ResponseCreatePreReservation.ReservationCheckInfo.ReservationOptionList.ResponseVehicleOptionIdList?) {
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
