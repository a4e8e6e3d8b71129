/*
 * Reads and writes the kana name part of a user response as ResponseUser.UserNameKana. The
 * structure matches the plain-name adapter; only the two string keys differ. Both strings are
 * optional, while requiredFlag and licenceUpdateFlag must be present and non-null. toJson emits
 * all four keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiResponseUser_UserNameKanaJsonAdapter: NamedJsonAdapter<ResponseUser.UserNameKana>(
    "KotshiJsonAdapter(ResponseUser.UserNameKana)") {

  /**
   * Indexes 0 to 3 map lastNameKana, firstNameKana, requiredFlag and licenceUpdateFlag to the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "lastNameKana", "firstNameKana", "requiredFlag", "licenceUpdateFlag")

  override fun fromJson(reader: JsonReader): ResponseUser.UserNameKana? {
    // A JSON null yields a null UserNameKana.
    if (reader.peek() == JsonReader.Token.NULL) {
        return reader.nextNull()
    }
    var _tmp_lastNameKana: String? = null
    var _tmp_firstNameKana: String? = null
    var _tmp_requiredFlag: Boolean? = null
    var _tmp_licenceUpdateFlag: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is skipped, not read, so the local keeps its previous value, which is
          // null unless the key appeared earlier.
          if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
          } else {
              _tmp_lastNameKana = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
          } else {
              _tmp_firstNameKana = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
          } else {
              // nextBoolean accepts only a JSON boolean, so a value such as "true" in quotes makes
              // the read fail here.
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
          // A key outside options is dropped together with its whole value, even a nested object
          // or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // Every missing flag is added to the same message before anything is thrown, so one exception
    // reports all absent flags at once.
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
    // The flags are non-null at this point, since the check above has already thrown if either was
    // null.
    return ResponseUser.UserNameKana(
        _tmp_lastNameKana,
        _tmp_firstNameKana,
        _tmp_requiredFlag!!,
        _tmp_licenceUpdateFlag!!
    )
  }
  
  override fun toJson(writer: JsonWriter, value: ResponseUser.UserNameKana?) {
    // A null value becomes a JSON null.
    if (value == null) {
      writer!!.nullValue()
      return
    }
    writer!!.beginObject()
    writer!!.name("lastNameKana")
    // lastNameKana may be null and is passed straight to writer.value.
    writer!!.value(value!!.lastNameKana)
    writer!!.name("firstNameKana")
    writer!!.value(value!!.firstNameKana)
    writer!!.name("requiredFlag")
    writer!!.value(value!!.requiredFlag)
    writer!!.name("licenceUpdateFlag")
    writer!!.value(value!!.licenceUpdateFlag)
    writer!!.endObject()
  }
}
