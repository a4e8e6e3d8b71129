/*
 * Converts between JSON objects and ChargeOption values, the element type of a Charge's
 * chargeList. All three properties are required. fromJson collects each one into a nullable local,
 * skipping explicit nulls and unknown keys, then throws one JsonDataException that names every
 * property still missing. The JSON key "rateNameCount" maps to the Kotlin property count in both
 * directions.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiResponseUpdatePreReservation_ReservationInfo_Charge_ChargeOptionJsonAdapter :
    NamedJsonAdapter<ResponseUpdatePreReservation.ReservationInfo.Charge.ChargeOption>("KotshiJsonAdapter(ResponseUpdatePreReservation.ReservationInfo.Charge.ChargeOption)") {

  /**
   * Index 1, "rateNameCount", fills the local count.
   */
  private val options = JsonReader.Options.of("rateName", "rateNameCount", "rate")

  override fun fromJson(reader: JsonReader): ResponseUpdatePreReservation.ReservationInfo.Charge.ChargeOption? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseUpdatePreReservation.ReservationInfo.Charge.ChargeOption>()

    reader.beginObject()
    var rateName: String? = null
    var count: Int? = null
    var rate: Int? = null
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      when (index) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else rateName =
            reader.nextString()
        // nextInt rejects a fractional number such as 2.5 with an exception rather than truncating
        // it.
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else count =
            reader.nextInt()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else rate =
            reader.nextInt()
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collect every missing required property before failing.
    var errorBuilder: StringBuilder? = null
    if (rateName == null) {
      errorBuilder = errorBuilder.appendNullableError("rateName")
    }
    if (count == null) {
      // The Kotlin name and the JSON key are both given so the message can mention each.
      errorBuilder = errorBuilder.appendNullableError("count", "rateNameCount")
    }
    if (rate == null) {
      errorBuilder = errorBuilder.appendNullableError("rate")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // Reached only when all three locals are non-null, so the !! assertions hold.
    return ResponseUpdatePreReservation.ReservationInfo.Charge.ChargeOption(
        rateName = rateName!!,
        count = count!!,
        rate = rate!!)
  }

  override fun toJson(writer: JsonWriter, value: ResponseUpdatePreReservation.ReservationInfo.Charge.ChargeOption?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("rateName")
    writer.value(value.rateName)
    // Uses the same key as options, so a written value reads back into count.
    writer.name("rateNameCount")
    writer.value(value.count)
    writer.name("rate")
    writer.value(value.rate)
    writer.endObject()
  }
}
