/*
 * Maps the zip code part of a user response to and from ResponseUser.UserZipCode. While walking
 * the object, one optional string and two required boolean flags are gathered. A missing or null
 * flag causes an error after the object closes. toJson writes zipCode, requiredFlag and
 * licenceUpdateFlag in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiResponseUser_UserZipCodeJsonAdapter: NamedJsonAdapter<ResponseUser.UserZipCode>(
    "KotshiJsonAdapter(ResponseUser.UserZipCode)") {

  /**
   * selectName returns zipCode 0, requiredFlag 1 and licenceUpdateFlag 2. The when branches depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "zipCode", "requiredFlag", "licenceUpdateFlag")

  override fun fromJson(reader: JsonReader): ResponseUser.UserZipCode? {
    // A JSON null yields a null UserZipCode.
    if (reader.peek() == JsonReader.Token.NULL) {
        return reader.nextNull()
    }
    var _tmp_zipCode: String? = null
    var _tmp_requiredFlag: Boolean? = null
    var _tmp_licenceUpdateFlag: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
          } else {
              // nextString also accepts a JSON number and returns its text, so a numeric zip code
              // such as 1000001 is read as "1000001".
              _tmp_zipCode = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
          } else {
              _tmp_requiredFlag = reader.nextBoolean()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
          } else {
              _tmp_licenceUpdateFlag = reader.nextBoolean()
          }
        }
        -1 -> {
          // Any other key returns -1 and is dropped with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // Flags set to JSON null count as missing, so {"requiredFlag":null} fails with both flags
    // named.
    if (_tmp_requiredFlag == null) {
        error = error.appendNullableError("requiredFlag")
    }
    if (_tmp_licenceUpdateFlag == null) {
        error = error.appendNullableError("licenceUpdateFlag")
    }
    if (error != null) {
        @Suppress("UnsafeCallOnNullableType")
        throw JsonDataException(error!!.append(" (at path ").append(reader!!.path!!).append(')').toString())
    }
    // Both flags are non-null here, since the check above has already thrown otherwise.
    return ResponseUser.UserZipCode(
        _tmp_zipCode,
        _tmp_requiredFlag!!,
        _tmp_licenceUpdateFlag!!
    )
  }
  
  override fun toJson(writer: JsonWriter, value: ResponseUser.UserZipCode?) {
    // A null value becomes a JSON null.
    if (value == null) {
      writer!!.nullValue()
      return
    }
    writer!!.beginObject()
    writer!!.name("zipCode")
    writer!!.value(value!!.zipCode)
    writer!!.name("requiredFlag")
    writer!!.value(value!!.requiredFlag)
    writer!!.name("licenceUpdateFlag")
    writer!!.value(value!!.licenceUpdateFlag)
    writer!!.endObject()
  }
}
