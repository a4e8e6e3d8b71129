/*
 * Converts between JSON objects and Charge values. fromJson reads basicRate, total and
 * taxInclusive as ints straight from the stream. It passes chargeList to a list adapter from
 * Moshi, which reads each element with the adapter Moshi supplies for ChargeOption. Only basicRate
 * and total are required, and when both are missing they are reported together in one
 * JsonDataException, while chargeList and taxInclusive may stay null. toJson writes all four keys
 * in the same order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiResponseUpdatePreReservation_ReservationInfo_ChargeJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ResponseUpdatePreReservation.ReservationInfo.Charge>("KotshiJsonAdapter(ResponseUpdatePreReservation.ReservationInfo.Charge)") {

  /**
   * Requested with a parameterized List<ChargeOption> type so Moshi chooses a collection adapter
   * that knows the element type.
   */
  private val responseUpdatePreReservationReservationInfoChargeChargeOptionListAdapter =
      moshi.adapter<List<ResponseUpdatePreReservation.ReservationInfo.Charge.ChargeOption>>(
          Types.newParameterizedType(
              List::class.java,
              ResponseUpdatePreReservation.ReservationInfo.Charge.ChargeOption::class.java))

  /**
   * This order gives the indexes 0 to 3 used by the when below.
   */
  private val options = JsonReader.Options.of("basicRate", "chargeList", "total", "taxInclusive")

  override fun fromJson(reader: JsonReader): ResponseUpdatePreReservation.ReservationInfo.Charge? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseUpdatePreReservation.ReservationInfo.Charge>()

    reader.beginObject()
    var basicRate: Int? = null
    var chargeList: List<ResponseUpdatePreReservation.ReservationInfo.Charge.ChargeOption>? = null
    var total: Int? = null
    var taxInclusive: Int? = null
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      when (index) {
        // An explicit null is skipped and leaves basicRate null, so it fails the required check
        // just like an absent key.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else basicRate =
            reader.nextInt()
        // No peek here: null tokens are left to the list adapter, and an empty array produces an
        // empty list rather than null.
        1 -> chargeList =
            responseUpdatePreReservationReservationInfoChargeChargeOptionListAdapter.fromJson(reader)
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else total =
            reader.nextInt()
        // taxInclusive is optional, so an absent or null value reaches the constructor as null.
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else taxInclusive =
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
    if (basicRate == null) {
      errorBuilder = errorBuilder.appendNullableError("basicRate")
    }
    // For example, {"basicRate":100} fails with a message naming only total.
    if (total == null) {
      errorBuilder = errorBuilder.appendNullableError("total")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // Only basicRate and total are asserted, and chargeList and taxInclusive pass through possibly
    // null.
    return ResponseUpdatePreReservation.ReservationInfo.Charge(
        basicRate = basicRate!!,
        chargeList = chargeList,
        total = total!!,
        taxInclusive = taxInclusive)
  }

  override fun toJson(writer: JsonWriter, value: ResponseUpdatePreReservation.ReservationInfo.Charge?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("basicRate")
    writer.value(value.basicRate)
    writer.name("chargeList")
    // The list adapter writes the whole array, element by element, through the ChargeOption
    // adapter.
    responseUpdatePreReservationReservationInfoChargeChargeOptionListAdapter.toJson(writer,
        value.chargeList)
    writer.name("total")
    writer.value(value.total)
    writer.name("taxInclusive")
    writer.value(value.taxInclusive)
    writer.endObject()
  }
}
