/*
 * Maps the prefecture part of a user response to and from ResponseUser.UserPrefecture. fromJson
 * reads one optional string and two required boolean flags into locals, then rejects the object if
 * either flag is missing or null. toJson writes prefecture, requiredFlag and licenceUpdateFlag in
 * that order.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiResponseUser_UserPrefectureJsonAdapter: NamedJsonAdapter<ResponseUser.UserPrefecture>(
    "KotshiJsonAdapter(ResponseUser.UserPrefecture)") {

  /**
   * Indexes are prefecture 0, requiredFlag 1 and licenceUpdateFlag 2, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "prefecture", "requiredFlag", "licenceUpdateFlag")

  override fun fromJson(reader: JsonReader): ResponseUser.UserPrefecture? {
    // A JSON null yields a null UserPrefecture.
    if (reader.peek() == JsonReader.Token.NULL) {
        return reader.nextNull()
    }
    var _tmp_prefecture: String? = null
    var _tmp_requiredFlag: Boolean? = null
    var _tmp_licenceUpdateFlag: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is treated like an absent key and leaves prefecture null.
          if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
          } else {
              _tmp_prefecture = reader.nextString()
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
          // Unmatched keys return -1; both the name and its value must be skipped before the next
          // hasNext check.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // For example, {"prefecture":"x","requiredFlag":true} fails here, with only licenceUpdateFlag
    // named before the path.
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
    // !! holds here because either null flag would already have thrown.
    return ResponseUser.UserPrefecture(
        _tmp_prefecture,
        _tmp_requiredFlag!!,
        _tmp_licenceUpdateFlag!!
    )
  }
  
  override fun toJson(writer: JsonWriter, value: ResponseUser.UserPrefecture?) {
    // A null value is written as a JSON null.
    if (value == null) {
      writer!!.nullValue()
      return
    }
    writer!!.beginObject()
    writer!!.name("prefecture")
    writer!!.value(value!!.prefecture)
    writer!!.name("requiredFlag")
    writer!!.value(value!!.requiredFlag)
    writer!!.name("licenceUpdateFlag")
    writer!!.value(value!!.licenceUpdateFlag)
    writer!!.endObject()
  }
}
