/*
 * Maps `RequestUpdateReservation.ClassOption` to and from a JSON object with `optionId` and
 * `setCount`, the latter feeding the `count` property. Reading requires both keys to be present
 * and non-null, and reports every missing one together.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRequestUpdateReservation_ClassOptionJsonAdapter : NamedJsonAdapter<RequestUpdateReservation.ClassOption>("KotshiJsonAdapter(RequestUpdateReservation.ClassOption)") {
  /**
   * Index 0 is `optionId` and index 1 is `setCount`. The `when` branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "optionId",
      "setCount"
  )

  override fun fromJson(reader: JsonReader): RequestUpdateReservation.ClassOption? {
    // A JSON null produces a null `ClassOption`.
    if (reader.peek() == JsonReader.Token.NULL) return (reader.readJsonValue() as RequestUpdateReservation.ClassOption?)
    reader.beginObject()
    var optionId: String? = null
    var countDefined: Boolean = false
    var count: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            optionId = reader.nextString()
          }
        }
        1 -> {
          // Skipping a null here leaves `countDefined` false, so `"setCount": null` fails like an
          // absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            count = reader.nextInt()
            countDefined = true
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
    var missingProperty: StringBuilder? = null
    // An absent or null `optionId` is recorded first, so a message covering both fields lists
    // `optionId` before `count`.
    if (optionId == null) {
      missingProperty = missingProperty.appendNullableError("optionId")
    }
    if (!countDefined && count == null) {
      // The property name `count` is passed with the JSON key `setCount`, so the error message can
      // name the key a client actually sent.
      missingProperty = missingProperty.appendNullableError("count", "setCount")
    }
    if (missingProperty != null) {
      throw JsonDataException(
          missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    val result = RequestUpdateReservation.ClassOption(
        optionId = optionId!!,
        count = count!!
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: RequestUpdateReservation.ClassOption?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("optionId")
    writer.value(value.optionId)
    writer.name("setCount")
    // `count` is written back under `setCount`, as a `Long`.
    writer.value(value.count.toLong())
    writer.endObject()
  }
}
