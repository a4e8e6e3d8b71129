/*
 * Handles one entry of the charge list, made of a name, a count and an amount, all required. Every
 * value is read straight from the reader, so the adapter needs no other adapters and takes no
 * Moshi instance. fromJson skips unknown keys and explicit nulls, then names every absent property
 * in a single JsonDataException. toJson writes the three keys in the same order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseExtendPreReservation_ReservationCheckInfo_ChargeInfo_ChargeJsonAdapter : NamedJsonAdapter<ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo.Charge>("KotshiJsonAdapter(ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo.Charge)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "rateName",
      "rateNameCount",
      "rate"
  )

  override fun fromJson(reader: JsonReader):
      ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo.Charge? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.readJsonValue() as
          ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo.Charge?
    }
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var rateName: String? = null
    var rateNameCount: Int? = null
    var rate: Int? = null

    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Skipping a null leaves rateName unset, so {"rateName":null} fails the same way as a
          // missing key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            rateName = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // rateNameCount and rate must fit in an Int; nextInt throws for fractions such as 2.5.
            rateNameCount = reader.nextInt()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            rate = reader.nextInt()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"rate":300} leaves rateName and rateNameCount null, so both are named in the one
    // exception, followed by the reader's path after this list element.
    if (rateName == null) {
      _errorBuilder = _errorBuilder.appendNullableError("rateName")
    }
    if (rateNameCount == null) {
      _errorBuilder = _errorBuilder.appendNullableError("rateNameCount")
    }
    if (rate == null) {
      _errorBuilder = _errorBuilder.appendNullableError("rate")
    }
    if (_errorBuilder != null) {
      throw JsonDataException(_errorBuilder.append(" (at path ").append(reader.path)
          .append(')').toString())
    }
    // The !! assertions are reached only once all three checks above have passed.
    return ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo.Charge(
        rateName = rateName!!,
        rateNameCount = rateNameCount!!,
        rate = rate!!
    )
  }

  override fun toJson(writer: JsonWriter,
      value: ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo.Charge?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("rateName")
    writer.value(value.rateName)
    writer.name("rateNameCount")
    writer.value(value.rateNameCount)
    writer.name("rate")
    writer.value(value.rate)
    writer.endObject()
  }
}
