/*
 * Converts the lender section of a lending-licence response, whose five fields are all strings.
 * The name property is read from and written to the JSON key lenderName, while the other keys
 * match their property names. Unknown keys are skipped. A JSON null is treated the same as an
 * absent key. After parsing, name, prefecture, address1 and address2 must all be present, or one
 * JsonDataException lists every field that is missing.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Unlike the other adapters here, this constructor takes no Moshi instance, because every field is
 * read directly as a string.
 */
internal class KotshiResponseGetLendingLicence_LenderJsonAdapter : NamedJsonAdapter<ResponseGetLendingLicence.Lender>("KotshiJsonAdapter(ResponseGetLendingLicence.Lender)") {
  /**
   * Indices 0 to 4 in fromJson depend on this order, and index 0 is the key lenderName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lenderName", "prefecture", "address1", "address2", "address3")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ResponseGetLendingLicence.Lender? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // This local variable holds the value of the key lenderName, so a key named name in the JSON
    // is treated as unknown and skipped.
    var name: String? = null
    var prefecture: String? = null
    var address1: String? = null
    var address2: String? = null
    var address3: String? = null
    while (reader.hasNext()) {
      val __name__ = reader.selectName(options)
      when (__name__) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            name = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            prefecture = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            address1 = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            address2 = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            address3 = reader.nextString()
          }
        }
        else -> {
        }
      }
    }
    reader.endObject()
    var _missingError: StringBuilder? = null
    // Both names appear in the message, so a body without lenderName is reported under name and
    // under lenderName.
    if (name == null) {
      _missingError = _missingError.appendNullableError("name", "lenderName")
    }
    if (prefecture == null) {
      _missingError = _missingError.appendNullableError("prefecture")
    }
    if (address1 == null) {
      _missingError = _missingError.appendNullableError("address1")
    }
    // address3 has no check, so a lender whose only missing field is address3 is still built, with
    // address3 set to null.
    if (address2 == null) {
      _missingError = _missingError.appendNullableError("address2")
    }
    if (_missingError != null) {
      throw JsonDataException("$_missingError (at path ${reader.path})")
    }
    return ResponseGetLendingLicence.Lender(name!!, prefecture!!, address1!!, address2!!, address3)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ResponseGetLendingLicence.Lender?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("lenderName")
    writer.value(value.name)
    writer.name("prefecture")
    writer.value(value.prefecture)
    writer.name("address1")
    writer.value(value.address1)
    writer.name("address2")
    writer.value(value.address2)
    // address3 is written even when it is null, and then appears as a JSON null.
    writer.name("address3")
    writer.value(value.address3)
    writer.endObject()
  }
}
