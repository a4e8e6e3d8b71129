/*
 * Converts one licence-type JSON object to and from the model. It maps the JSON keys
 * licenceTypeCode and licenceTypeName onto the properties driversLicenceType and name, and keeps
 * sortKey under its own name. fromJson reads keys in any order and leaves each absent or null
 * field as null, so even an empty object yields a model with all three properties null. toJson
 * writes the same three keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.master

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseMasterData_Master_MasterData_LicenceTypeJsonAdapter :
  NamedJsonAdapter<ResponseMasterData.Master.MasterData.LicenceType>(
      "KotshiJsonAdapter(" +
          "ResponseMasterData.Master.MasterData.LicenceType)") {
  /**
   * The position of each key here is the index that selectName returns, so the when branches in
   * fromJson must follow this order; reordering or inserting a key shifts which variable receives
   * which value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "sortKey",
      "licenceTypeCode",
      "licenceTypeName")

  override fun fromJson(reader: JsonReader): ResponseMasterData.Master.MasterData.LicenceType? {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A top-level JSON null is consumed by readJsonValue and comes back as null instead of an
      // object.
      return reader.readJsonValue() as ResponseMasterData.Master.MasterData.LicenceType?
    }
    reader.beginObject()
    var sortKey_value: Int? = null
    var driversLicenceType_value: Int? = null
    var name_value: String? = null
    while (reader.hasNext()) {
      // A key missing from options yields -1 and is left unread, which is why that branch calls
      // skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            sortKey_value = reader.nextInt()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            driversLicenceType_value = reader.nextInt()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            name_value = reader.nextString()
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
    return ResponseMasterData.Master.MasterData.LicenceType(
        sortKey = sortKey_value,
        driversLicenceType = driversLicenceType_value,
        name = name_value
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseMasterData.Master.MasterData.LicenceType?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("sortKey")
    writer.value(value.sortKey)
    writer.name("licenceTypeCode")
    writer.value(value.driversLicenceType)
    writer.name("licenceTypeName")
    writer.value(value.name)
    writer.endObject()
  }
}
