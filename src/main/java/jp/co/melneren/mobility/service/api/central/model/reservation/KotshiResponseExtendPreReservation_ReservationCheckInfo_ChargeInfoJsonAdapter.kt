/*
 * Translates the charge block. basicRate and total must be present and non-null, while chargeList
 * and taxInclusive may be missing. The list of individual charges goes to a List adapter that
 * Moshi builds for the Charge element type, and the three integers are read directly. Missing
 * required values are gathered and thrown as one JsonDataException after the object is closed.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseExtendPreReservation_ReservationCheckInfo_ChargeInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo>("KotshiJsonAdapter(ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo)") {
  /**
   * Types.newParameterizedType describes List<Charge> at runtime. List::class.java alone would
   * lose the element type that Moshi needs to choose the element adapter.
   */
  private val responseExtendPreReservationReservationCheckInfoChargeInfoChargeListAdapter: JsonAdapter<List<ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo.Charge>> = moshi.adapter<List<ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo.Charge>>(Types.newParameterizedType(List::class.java, ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo.Charge::class.java))

  private val options: JsonReader.Options = JsonReader.Options.of(
      "basicRate",
      "chargeList",
      "total",
      "taxInclusive"
  )

  override fun fromJson(reader: JsonReader):
      ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.readJsonValue() as ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo?
    }
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var basicRate: Int? = null
    var chargeList: List<ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo.Charge>? =
        null
    var total: Int? = null
    var taxInclusive: Int? = null

    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // Reads an integer amount; a value such as 1200.5, or one outside the Int range, makes
            // nextInt throw instead of truncating.
            basicRate = reader.nextInt()
          }
        }
        // Whatever the list adapter returns is stored, so one element that fails to parse aborts
        // the whole charge block.
        1 ->
            chargeList =
            responseExtendPreReservationReservationCheckInfoChargeInfoChargeListAdapter.fromJson(reader)
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            total = reader.nextInt()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // taxInclusive is read like total but is never checked below, so a missing or null
            // value reaches the model as null.
            taxInclusive = reader.nextInt()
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
    // Example: {"basicRate":1000,"total":null} leaves total null, so only total is reported, and
    // the exception carries the path of this object.
    if (basicRate == null) {
      _errorBuilder = _errorBuilder.appendNullableError("basicRate")
    }
    if (total == null) {
      _errorBuilder = _errorBuilder.appendNullableError("total")
    }
    if (_errorBuilder != null) {
      throw JsonDataException(_errorBuilder.append(" (at path ").append(reader.path)
          .append(')').toString())
    }
    return ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo(
        basicRate = basicRate!!,
        chargeList = chargeList,
        total = total!!,
        taxInclusive = taxInclusive
    )
  }

  override fun toJson(writer: JsonWriter,
      value: ResponseExtendPreReservation.ReservationCheckInfo.ChargeInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("basicRate")
    writer.value(value.basicRate)
    writer.name("chargeList")
    responseExtendPreReservationReservationCheckInfoChargeInfoChargeListAdapter.toJson(writer,
        value.chargeList)
    writer.name("total")
    writer.value(value.total)
    // A null taxInclusive goes through the boxed Number overload and is written as a JSON null.
    writer.name("taxInclusive")
    writer.value(value.taxInclusive)
    writer.endObject()
  }
}
