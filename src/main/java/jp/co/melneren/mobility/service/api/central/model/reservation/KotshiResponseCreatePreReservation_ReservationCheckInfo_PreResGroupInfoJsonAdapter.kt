/*
 * Reads and writes the group-information part of a pre-reservation check response. Only
 * creditUnnecessaryFlag must be present. The other five values pass through as nullable, so an
 * absent key or a JSON null leaves them null without any error. The field order in the options
 * list ties each key to its branch in fromJson.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

public class KotshiResponseCreatePreReservation_ReservationCheckInfo_PreResGroupInfoJsonAdapter :
    NamedJsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.PreResGroupInfo>("KotshiJsonAdapter(ResponseCreatePreReservation.ReservationCheckInfo.PreResGroupInfo)")
    {
  /**
   * selectName returns the position of a name in this list, and the branches in fromJson are
   * numbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("internalGroupCode", "groupName",
      "groupDetail", "corporateFlag", "corporatePaymentFlag", "creditUnnecessaryFlag")

  override fun fromJson(reader: JsonReader): ResponseCreatePreReservation.ReservationCheckInfo.PreResGroupInfo?
      {
    // A JSON null where the object should be is read as a null group.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()

    var internalGroupCode: String? = null

    var groupName: String? = null

    var groupDetail: String? = null

    var corporateFlag: Boolean? = null

    var corporatePaymentFlag: Boolean? = null

    var creditUnnecessaryFlag: Boolean? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For each optional field, a JSON null is skipped and the local stays null, which is also
        // the value passed on to the model.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          internalGroupCode = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          groupName = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          groupDetail = reader.nextString()
        }
        // The three flags are read only from JSON boolean tokens, and any other token makes
        // nextBoolean throw.
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          corporateFlag = reader.nextBoolean()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          corporatePaymentFlag = reader.nextBoolean()
        }
        5 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          creditUnnecessaryFlag = reader.nextBoolean()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    // creditUnnecessaryFlag is the only field checked. An object holding just that flag, for
    // example {"creditUnnecessaryFlag":false}, parses with the other five values null.
    if (creditUnnecessaryFlag == null) {
      result = result.appendNullableError("creditUnnecessaryFlag")
    }
    if (result != null) {
      throw JsonDataException(result.append(" (at path ${reader.path})").toString())
    }
    // The five optional values are passed unchanged and may be null, while the flag is asserted
    // non-null on the strength of the check above.
    return ResponseCreatePreReservation.ReservationCheckInfo.PreResGroupInfo(internalGroupCode,
        groupName, groupDetail, corporateFlag, corporatePaymentFlag, creditUnnecessaryFlag!!)
  }

  override fun toJson(writer: JsonWriter,
      value: ResponseCreatePreReservation.ReservationCheckInfo.PreResGroupInfo?) {
    // A null group is written as JSON null.
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("internalGroupCode")
    writer.value(value.internalGroupCode)
    writer.name("groupName")
    writer.value(value.groupName)
    writer.name("groupDetail")
    writer.value(value.groupDetail)
    writer.name("corporateFlag")
    writer.value(value.corporateFlag)
    writer.name("corporatePaymentFlag")
    writer.value(value.corporatePaymentFlag)
    writer.name("creditUnnecessaryFlag")
    writer.value(value.creditUnnecessaryFlag)
    writer.endObject()
  }
}
