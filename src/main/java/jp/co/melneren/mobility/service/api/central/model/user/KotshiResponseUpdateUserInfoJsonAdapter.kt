/*
 * Converts ResponseUpdateUserInfo, which holds a UserStatus enum and an ekycUrl string. The enum
 * goes through an adapter from Moshi, and the string is read directly. Only userStatus is
 * required.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseUpdateUserInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseUpdateUserInfo>("KotshiJsonAdapter(ResponseUpdateUserInfo)") {
  private val userStatusAdapter: JsonAdapter<UserStatus> = moshi
      .adapter(UserStatus::class.javaObjectType)

  private val options: JsonReader.Options = JsonReader.Options.of("userStatus",
      "ekycUrl")

  override fun fromJson(reader: JsonReader): ResponseUpdateUserInfo? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseUpdateUserInfo>()
    reader.beginObject()
    var userStatus: UserStatus? = null
    var ekycUrl: String? = null
    var error: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userStatus = userStatusAdapter.fromJson(reader)
        // A null or missing ekycUrl is accepted and passed to the constructor as null.
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else ekycUrl = reader.nextString()
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only userStatus is checked. An object with just userStatus succeeds, while one with only
    // ekycUrl throws a JsonDataException that names userStatus and gives the path.
    if (userStatus == null) error = error.appendNullableError("userStatus")
    if (error != null) {
      error.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error.toString())
    }
    return ResponseUpdateUserInfo(
        userStatus!!,
        ekycUrl
    )
  }

  /**
   * Writes userStatus through the enum adapter and ekycUrl directly, even when ekycUrl is null.
   */
  override fun toJson(writer: JsonWriter, value: ResponseUpdateUserInfo?) {
    if (value == null) {
      writer.nullValue(); return
    }
    writer.beginObject()
    writer.name("userStatus")
    userStatusAdapter.toJson(writer, value.userStatus)
    writer.name("ekycUrl")
    writer.value(value.ekycUrl)
    writer.endObject()
  }
}
