/*
 * Converts JSON objects to and from ResponseExtendPreReservationError values, which hold a single
 * required OffsetDateTime. Reading and writing of that date are handed to an adapter taken from
 * the Moshi instance, so its JSON form depends on that adapter.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.OffsetDateTime
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Takes a Moshi so the OffsetDateTime field can be read and written by the adapter Moshi supplies for that
 * type.
 */
internal class KotshiResponseExtendPreReservationErrorJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseExtendPreReservationError>("KotshiJsonAdapter(ResponseExtendPreReservationError)") {

  /**
   * The adapter is looked up once, when this object is built, and reused for every read and write.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.javaObjectType)

  private val options: JsonReader.Options = JsonReader.Options.of("extendPossibleDate")

  override fun fromJson(reader: JsonReader): ResponseExtendPreReservationError? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var extendPossibleDate: OffsetDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the other adapters, this branch does not check for JSON null; whatever the date
        // adapter returns is stored, and a null result fails the required check below.
        0 -> extendPossibleDate = offsetDateTimeAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (extendPossibleDate == null) {
      missingProperty = missingProperty.appendNullableError("extendPossibleDate")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    return ResponseExtendPreReservationError(extendPossibleDate = extendPossibleDate!!)
  }

  override fun toJson(writer: JsonWriter, value: ResponseExtendPreReservationError?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("extendPossibleDate")
    // The date is written through the same adapter that reads it, so the format is the same in
    // both directions.
    offsetDateTimeAdapter.toJson(writer, value.extendPossibleDate)
    writer.endObject()
  }
}
