/*
 * Converts a vehicle option icon to and from a JSON object with the keys optionId, candidateType
 * and url. Reading matches each key against a fixed options table and handles each field the same
 * way: a JSON null or a missing key leaves it null, and unknown keys are skipped. The nullable
 * fields are then passed straight to the constructor. Writing emits all three keys in a fixed
 * order, and null fields come out as JSON null.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseApplicationConfig_VehicleOptionIconJsonAdapter :
        NamedJsonAdapter<ResponseApplicationConfig.VehicleOptionIcon>("KotshiJsonAdapter(ResponseApplicationConfig.VehicleOptionIcon)")
        {

  /**
   * The index of each name here is the branch number in fromJson: 0 is optionId, 1 is
   * candidateType and 2 is url. Reordering this list without changing the branches would swap
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("optionId", "candidateType",
      "url")

  override fun fromJson(reader: JsonReader): ResponseApplicationConfig.VehicleOptionIcon? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var optionId: String? = null
    var candidateType: Int? = null
    var url: String? = null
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
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws if the value cannot be read as an Int, for example 1.5, and that
            // aborts the whole parse.
            candidateType = reader.nextInt()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            url = reader.nextString()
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
    return ResponseApplicationConfig.VehicleOptionIcon(
           optionId = optionId,
        candidateType = candidateType,
           url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.VehicleOptionIcon?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("optionId")
    writer.value(value.optionId)
    writer.name("candidateType")
    // A null candidateType is written as JSON null, so the key is always present.
    writer.value(value.candidateType)
    writer.name("url")
    writer.value(value.url)
    writer.endObject()
  }
}
