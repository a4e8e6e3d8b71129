/*
 * Converts ResponseGetReservationList to and from JSON with Moshi. The list holds two integer
 * counts plus a list of LightReservation entries, and one delegate adapter reads and writes that
 * list. fromJson consumes the whole object, then either throws one JsonDataException naming every
 * missing field or builds the model. toJson writes the three keys in a fixed order, under the same
 * names it reads.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class KotshiResponseGetReservationListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetReservationList>("KotshiJsonAdapter(" + "ResponseGetReservationList" + ")") {
  /**
   * The adapter is requested for the parameterized type List<LightReservation>, so Moshi supplies
   * an element adapter. The same instance serves reads and writes.
   */
  private val responseGetReservationListLightReservationListAdapter = moshi.adapter<List<ResponseGetReservationList.LightReservation>>(Types.newParameterizedType(List::class.java, ResponseGetReservationList.LightReservation::class.java))

  override fun fromJson(reader: JsonReader): ResponseGetReservationList? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ResponseGetReservationList>()
    }
    reader.beginObject()
    // Primitive properties need a flag to tell a missing value from a default one
    var __value_reservationCount = false
    var v1_reservationCount: Int = 0
    var __value_reservationGetCount = false
    var v1_reservationGetCount: Int = 0
    var v1_reservationList: List<ResponseGetReservationList.LightReservation>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null count is skipped and leaves its flag false. So {"reservationCount": null}
          // is reported as missing rather than read as 0.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __value_reservationCount = true
            v1_reservationCount = reader.nextInt()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __value_reservationGetCount = true
            v1_reservationGetCount = reader.nextInt()
          }
        }
        2 -> {
          // An empty array is accepted. Only an absent key, or a delegate that returns null, fails
          // the check below.
          v1_reservationList = responseGetReservationListLightReservationListAdapter.fromJson(reader)
        }
        -1 -> {
          // selectName does not consume an unmatched name, so the name is skipped before its
          // value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are collected into one message. The builder stays null when all three fields
    // are present.
    var error_builder: StringBuilder? = null
    if (!__value_reservationCount) {
      error_builder = error_builder.appendNullableError("reservationCount")
    }
    if (!__value_reservationGetCount) {
      error_builder = error_builder.appendNullableError("reservationGetCount")
    }
    if (v1_reservationList == null) {
      error_builder = error_builder.appendNullableError("reservationList")
    }
    if (error_builder != null) {
      error_builder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error_builder.toString())
    }
    // All three values were verified as present above, so the !! assertion cannot throw.
    return ResponseGetReservationList(v1_reservationCount, v1_reservationGetCount, v1_reservationList!!)
  }

	override fun toJson(writer: JsonWriter, value: ResponseGetReservationList?) {
	  if (value == null) {
	    writer.nullValue()
	  } else {
	    writer.beginObject()
	    writer.name("reservationCount")
	    // Both counts are widened to Long for JsonWriter's numeric overload.
	    writer.value(value.reservationCount.toLong())
	    writer.name("reservationGetCount")
	    writer.value(value.reservationGetCount.toLong())
	    writer.name("reservationList")
	    responseGetReservationListLightReservationListAdapter.toJson(writer, value.reservationList)
	    writer.endObject()
	  }
	}

  private companion object {
    private val options = arrayOf(
      "reservationCount",
      "reservationGetCount",
      "reservationList"
    ).let { JsonReader.Options.of(*it) }
  }
}
