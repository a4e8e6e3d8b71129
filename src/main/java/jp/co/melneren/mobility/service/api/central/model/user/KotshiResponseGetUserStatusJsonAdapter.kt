/*
 * Reads and writes ResponseGetUserStatus, a wrapper whose only property is the userStatusInfo
 * object. The nested object is passed to an adapter that Moshi returns for UserStatusInfo, so that
 * adapter's rules apply inside it. This adapter only requires the key to be present and not null.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseGetUserStatusJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetUserStatus>("KotshiJsonAdapter(ResponseGetUserStatus)") {
  private val responseGetUserStatusUserStatusInfoAdapter: JsonAdapter<ResponseGetUserStatus.UserStatusInfo>
      = moshi.adapter(ResponseGetUserStatus.UserStatusInfo::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("userStatusInfo")

  override fun fromJson(reader: JsonReader): ResponseGetUserStatus? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseGetUserStatus>()
    reader.beginObject()
    var userStatusInfo: ResponseGetUserStatus.UserStatusInfo? = null
    var error: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the nested adapter returns null, as it does for a JSON null, the variable stays null
        // and the check below throws.
        0 -> userStatusInfo = responseGetUserStatusUserStatusInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, both {} and {"userStatusInfo":null} end in a JsonDataException that carries the
    // reader path.
    if (userStatusInfo == null) error = error.appendNullableError("userStatusInfo")
    if (error != null) {
      error.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error.toString())
    }
    return ResponseGetUserStatus(
        userStatusInfo!!
    )
  }

  /**
   * Writes the nested value with the same adapter that reads it.
   */
  override fun toJson(writer: JsonWriter, value: ResponseGetUserStatus?) {
    if (value == null) {
      writer.nullValue(); return
    }
    writer.beginObject()
    writer.name("userStatusInfo")
    responseGetUserStatusUserStatusInfoAdapter.toJson(writer, value.userStatusInfo)
    writer.endObject()
  }
}
