/*
 * Maps `RequestUpdateReservation` to and from a JSON object whose only key is
 * `reservationUpdateData`. The nested object is handed to the adapter that Moshi returns for
 * `ResUpdateData`, both when reading and when writing. A missing or null nested object makes
 * reading fail.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRequestUpdateReservationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestUpdateReservation>("KotshiJsonAdapter(RequestUpdateReservation)") {
  /**
   * The nested adapter is looked up once, when this adapter is constructed, and reused for every
   * call.
   */
  private val resUpdateDataAdapter = moshi.adapter<RequestUpdateReservation.ResUpdateData>(RequestUpdateReservation.ResUpdateData::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of(
      "reservationUpdateData"
  )

  override fun fromJson(reader: JsonReader): RequestUpdateReservation? {
    if (reader.peek() == JsonReader.Token.NULL) return (reader.readJsonValue() as RequestUpdateReservation?)
    reader.beginObject()
    var resUpdateData: RequestUpdateReservation.ResUpdateData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Whatever the nested adapter returns, null included, is checked only after the object
          // ends.
          resUpdateData = resUpdateDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    // An empty object `{}` or `{"reservationUpdateData": null}` reaches this branch and fails with
    // the reader path.
    if (resUpdateData == null) {
      missingProperty = missingProperty.appendNullableError("reservationUpdateData")
    }
    if (missingProperty != null) {
      throw JsonDataException(
          missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    val result = RequestUpdateReservation(
        reservationUpdateData = resUpdateData!!
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: RequestUpdateReservation?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("reservationUpdateData")
    // The nested value is non-null here because `fromJson` refuses to build a
    // `RequestUpdateReservation` without it.
    resUpdateDataAdapter.toJson(writer, value.reservationUpdateData)
    writer.endObject()
  }
}
