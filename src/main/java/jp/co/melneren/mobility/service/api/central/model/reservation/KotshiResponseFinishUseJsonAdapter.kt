/*
 * Converts the response to a finish-use call, which has three required fields: a string
 * reservation id and two OffsetDateTime values. The two timestamps go through one shared adapter
 * obtained from the Moshi instance. fromJson reads the keys in any order and skips unknown ones.
 * It then checks all three fields together, so one exception lists every missing field. toJson
 * writes the three keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import org.threeten.bp.OffsetDateTime
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiResponseFinishUseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseFinishUse>("KotshiJsonAdapter(ResponseFinishUse)") {
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.javaObjectType)
  /**
   * Indices 0, 1 and 2 in the when block below follow the order of this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("externalReservationId", "reservationStartDate", "useEndDate")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ResponseFinishUse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var externalReservationId: String? = null
    var reservationStartDate: OffsetDateTime? = null
    var useEndDate: OffsetDateTime? = null
    while (reader.hasNext()) {
      val __name__ = reader.selectName(options)
      when (__name__) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for the id is skipped and leaves the variable null, so the id is then
          // reported as missing, the same as if the key were absent.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            externalReservationId = reader.nextString()
          }
        }
        1 -> {
          // Start and end timestamps are parsed independently, and the code checks no ordering
          // between them.
          reservationStartDate = offsetDateTimeAdapter.fromJson(reader)
        }
        2 -> {
          useEndDate = offsetDateTimeAdapter.fromJson(reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // For example, a body with only externalReservationId produces one message that names both
    // reservationStartDate and useEndDate.
    var _missingError: StringBuilder? = null
    if (externalReservationId == null) {
      _missingError = _missingError.appendNullableError("externalReservationId")
    }
    if (reservationStartDate == null) {
      _missingError = _missingError.appendNullableError("reservationStartDate")
    }
    if (useEndDate == null) {
      _missingError = _missingError.appendNullableError("useEndDate")
    }
    if (_missingError != null) {
      throw JsonDataException("$_missingError (at path ${reader.path})")
    }
    // The assertions rely on the checks above having thrown whenever any of the three values is
    // null.
    return ResponseFinishUse(externalReservationId!!, reservationStartDate!!, useEndDate!!)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ResponseFinishUse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Every key is always written, because the model fields that toJson reads are the three values
    // that fromJson required.
    writer.beginObject()
    writer.name("externalReservationId")
    writer.value(value.externalReservationId)
    writer.name("reservationStartDate")
    offsetDateTimeAdapter.toJson(writer, value.reservationStartDate)
    writer.name("useEndDate")
    offsetDateTimeAdapter.toJson(writer, value.useEndDate)
    writer.endObject()
  }
}
