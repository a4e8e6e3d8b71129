/*
 * Reads and writes a licence type as a JSON object with the optional keys sortKey,
 * driversLicenceType and name. Reading walks the object once and matches each key by its position
 * in options. A JSON null or an absent key leaves the field null, and unknown keys are skipped, so
 * a missing field never causes an error here. Writing emits each field under its key, and null
 * fields go through the writer's own null handling.
 */
package jp.co.melneren.mobility.service.storage.model.master

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

public class LicenceTypeJsonAdapter : NamedJsonAdapter<MasterData.LicenceType>("KotshiJsonAdapter(MasterData.LicenceType)") {
  /**
   * Index order must match the when branches in fromJson: 0 is sortKey, 1 is driversLicenceType
   * and 2 is name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "driversLicenceType", "name")

  override fun fromJson(reader: JsonReader): MasterData.LicenceType? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    return with(reader) {
      beginObject()
      var sortKey: Int? = null
      var driversLicenceType: Int? = null
      var name: String? = null
      while (hasNext()) {
        when (selectName(options)) {
          // The null check comes first because nextInt throws on a JSON null, and skipping the
          // value keeps the field null instead.
          0 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            sortKey = nextInt()
          }
          1 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            driversLicenceType = nextInt()
          }
          2 -> if (peek() == JsonReader.Token.NULL) {
            skipValue()
          } else {
            name = nextString()
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      MasterData.LicenceType(sortKey = sortKey, driversLicenceType = driversLicenceType, name = name)
    }
  }

  override fun toJson(writer: JsonWriter, value: MasterData.LicenceType?) {
    if (value == null) {
      writer.nullValue()
    } else {
    with(writer) {
      beginObject()
      writer.name("sortKey")
      writer.value(value!!.sortKey)
      writer.name("driversLicenceType")
      writer.value(value!!.driversLicenceType)
      writer.name("name")
      writer.value(value!!.name)
      endObject()
    }
    }
  }
}
