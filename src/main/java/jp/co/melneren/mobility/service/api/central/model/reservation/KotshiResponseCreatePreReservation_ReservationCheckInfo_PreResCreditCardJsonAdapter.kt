/*
 * Maps the credit-card part of a pre-reservation check response to and from a JSON object. Unlike
 * the other adapters here, every one of its seven fields is required. fromJson reads the keys in
 * any order, drops unknown keys and JSON nulls, and then rejects the object in one exception that
 * lists every field still unset. toJson writes each field back under the same name.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

public class KotshiResponseCreatePreReservation_ReservationCheckInfo_PreResCreditCardJsonAdapter : NamedJsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.PreResCreditCard>("KotshiJsonAdapter(ResponseCreatePreReservation.ReservationCheckInfo.PreResCreditCard)") {
  /**
   * The index of each name must match the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardSeq", "holderName", "cardNo",
      "expire", "cardName", "brand", "cardValidFlag")

  override fun fromJson(reader: JsonReader): ResponseCreatePreReservation.ReservationCheckInfo.PreResCreditCard?
      {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A JSON null in place of the object yields a null result.
      return reader.nextNull()
    }
    reader.beginObject()

    var cardSeq: Int? = null

    var holderName: String? = null

    var cardNo: String? = null

    var expire: String? = null

    var cardName: String? = null

    var brand: String? = null

    var cardValidFlag: Boolean? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          // nextInt throws if the number is not a whole value that fits in an Int, so a value such
          // as 1.5 fails here rather than being truncated.
          cardSeq = reader.nextInt()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          holderName = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          cardNo = reader.nextString()
        }
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          expire = reader.nextString()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          cardName = reader.nextString()
        }
        5 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          brand = reader.nextString()
        }
        6 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          // nextBoolean accepts only a JSON boolean token, so a string such as "true" makes the
          // reader throw.
          cardValidFlag = reader.nextBoolean()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The builder stays null until the first missing field, so a null result here means that all
    // seven fields were present.
    var result: StringBuilder? = null
    if (cardSeq == null) {
      result = result.appendNullableError("cardSeq")
    }
    if (holderName == null) {
      result = result.appendNullableError("holderName")
    }
    if (cardNo == null) {
      result = result.appendNullableError("cardNo")
    }
    if (expire == null) {
      result = result.appendNullableError("expire")
    }
    if (cardName == null) {
      result = result.appendNullableError("cardName")
    }
    if (brand == null) {
      result = result.appendNullableError("brand")
    }
    if (cardValidFlag == null) {
      result = result.appendNullableError("cardValidFlag")
    }
    if (result != null) {
      // The reader's path is added after the field names so that the message shows where in the
      // document the object failed.
      throw JsonDataException(result.append(" (at path ${reader.path})").toString())
    }
    // Each value is asserted non-null, which holds because any null above ended in the exception.
    return ResponseCreatePreReservation.ReservationCheckInfo.PreResCreditCard(cardSeq!!, holderName!!,
        cardNo!!, expire!!, cardName!!, brand!!, cardValidFlag!!)
  }

  override fun toJson(writer: JsonWriter,
      value: ResponseCreatePreReservation.ReservationCheckInfo.PreResCreditCard?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("cardSeq")
    // The Int sequence number is widened to Long for the writer's numeric value method, and the
    // number written is the same.
    writer.value(value.cardSeq.toLong())
    writer.name("holderName")
    writer.value(value.holderName)
    writer.name("cardNo")
    writer.value(value.cardNo)
    writer.name("expire")
    writer.value(value.expire)
    writer.name("cardName")
    writer.value(value.cardName)
    writer.name("brand")
    writer.value(value.brand)
    writer.name("cardValidFlag")
    writer.value(value.cardValidFlag)
    writer.endObject()
  }
}
