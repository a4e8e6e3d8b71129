/*
 * Converts between JSON objects and Card values and treats all seven properties as required.
 * fromJson reads each recognised key into a nullable local, skipping explicit nulls and unknown
 * keys. Once the object closes, it reports every property still null in one JsonDataException
 * instead of failing at the first. The JSON key "cardValidFlag" maps to the Kotlin property
 * isValid in both directions. No Moshi instance is needed because every value is a string, an int
 * or a boolean read straight from the stream.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiResponseUpdatePreReservation_ReservationInfo_CardJsonAdapter :
    NamedJsonAdapter<ResponseUpdatePreReservation.ReservationInfo.Card>("KotshiJsonAdapter(ResponseUpdatePreReservation.ReservationInfo.Card)") {

  /**
   * Index 6, "cardValidFlag", fills the local isValid.
   */
  private val options = JsonReader.Options.of("cardSeq", "holderName", "cardNo", "expire", "cardName",
      "brand", "cardValidFlag")

  override fun fromJson(reader: JsonReader): ResponseUpdatePreReservation.ReservationInfo.Card? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseUpdatePreReservation.ReservationInfo.Card>()

    reader.beginObject()
    var cardSeq: Int? = null
    var holderName: String? = null
    var cardNo: String? = null
    var expire: String? = null
    var cardName: String? = null
    var brand: String? = null
    var isValid: Boolean? = null
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      when (index) {
        // nextInt throws for a number with a fraction, e.g. 1.5, instead of truncating it.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else cardSeq = reader.nextInt()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else holderName = reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else cardNo = reader.nextString()
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else expire = reader.nextString()
        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else cardName = reader.nextString()
        5 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else brand = reader.nextString()
        // A JSON null leaves isValid null, which then fails the required check below rather than
        // defaulting to false.
        6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else isValid = reader.nextBoolean()
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Validation runs only after endObject, so the whole object is consumed before any error is
    // raised.
    reader.endObject()
    // Collect every missing required property before failing.
    var errorBuilder: StringBuilder? = null
    if (cardSeq == null) {
      errorBuilder = errorBuilder.appendNullableError("cardSeq")
    }
    if (holderName == null) {
      errorBuilder = errorBuilder.appendNullableError("holderName")
    }
    if (cardNo == null) {
      errorBuilder = errorBuilder.appendNullableError("cardNo")
    }
    if (expire == null) {
      errorBuilder = errorBuilder.appendNullableError("expire")
    }
    if (cardName == null) {
      errorBuilder = errorBuilder.appendNullableError("cardName")
    }
    if (brand == null) {
      errorBuilder = errorBuilder.appendNullableError("brand")
    }
    if (isValid == null) {
      // Both the Kotlin name and the JSON key are passed so the message can refer to each.
      errorBuilder = errorBuilder.appendNullableError("isValid", "cardValidFlag")
    }
    if (errorBuilder != null) {
      // reader.path is read after the object has closed and gives the error's location in the
      // document.
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // The !! assertions cannot fail here, because every null case has already thrown above.
    return ResponseUpdatePreReservation.ReservationInfo.Card(
        cardSeq = cardSeq!!,
        holderName = holderName!!,
        cardNo = cardNo!!,
        expire = expire!!,
        cardName = cardName!!,
        brand = brand!!,
        isValid = isValid!!)
  }

  override fun toJson(writer: JsonWriter, value: ResponseUpdatePreReservation.ReservationInfo.Card?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("cardSeq")
    writer.value(value.cardSeq)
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
    // Written under "cardValidFlag", the same key fromJson reads, so the output reads back into
    // isValid.
    writer.name("cardValidFlag")
    writer.value(value.isValid)
    writer.endObject()
  }
}
