/*
 * Converts the UserName part of a user response between JSON and ResponseUser.UserName with
 * Moshi's streaming reader and writer. fromJson collects the four fields into locals while walking
 * the object, then checks that both boolean flags were found before building the value. toJson
 * writes the same four keys back in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiResponseUser_UserNameJsonAdapter: NamedJsonAdapter<ResponseUser.UserName>(
    "KotshiJsonAdapter(ResponseUser.UserName)") {

  /**
   * selectName returns the position in this list: lastName 0, firstName 1, requiredFlag 2,
   * licenceUpdateFlag 3. The when branches below rely on that order, so the two must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "lastName", "firstName", "requiredFlag", "licenceUpdateFlag")

  override fun fromJson(reader: JsonReader): ResponseUser.UserName? {
    // A JSON null in place of the whole object yields a null UserName, not an error.
    if (reader.peek() == JsonReader.Token.NULL) {
        return reader.nextNull()
    }
    var _tmp_lastName: String? = null
    var _tmp_firstName: String? = null
    var _tmp_requiredFlag: Boolean? = null
    var _tmp_licenceUpdateFlag: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null leaves the local null, the same as an absent key. If a key repeats,
          // the later value overwrites the earlier one.
          if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
          } else {
              _tmp_lastName = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
          } else {
              _tmp_firstName = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
          } else {
              _tmp_requiredFlag = reader.nextBoolean()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
          } else {
              _tmp_licenceUpdateFlag = reader.nextBoolean()
          }
        }
        -1 -> {
          // Unknown keys give -1 and are consumed with their value, so the reader stays aligned on
          // the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // Only the flags are required; the names may stay null. For example, a body with neither flag
    // gives one message naming requiredFlag and then licenceUpdateFlag, followed by " (at path ",
    // the reader's path and ")".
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
    // The flag !! cannot fail here, because a null flag would already have thrown above.
    return ResponseUser.UserName(
        _tmp_lastName,
        _tmp_firstName,
        _tmp_requiredFlag!!,
        _tmp_licenceUpdateFlag!!
    )
  }
  
  override fun toJson(writer: JsonWriter, value: ResponseUser.UserName?) {
    if (value == null) {
      writer!!.nullValue()
      return
    }
    writer!!.beginObject()
    writer!!.name("lastName")
    writer!!.value(value!!.lastName)
    writer!!.name("firstName")
    writer!!.value(value!!.firstName)
    writer!!.name("requiredFlag")
    writer!!.value(value!!.requiredFlag)
    writer!!.name("licenceUpdateFlag")
    writer!!.value(value!!.licenceUpdateFlag)
    writer!!.endObject()
  }
}
