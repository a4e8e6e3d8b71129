/*
 * Converts UserStatusInfo, which pairs a UserStatus enum with a list of denial descriptions. Both
 * parts are read through adapters that the constructor gets from Moshi. fromJson accepts the
 * object only when both keys have non-null values.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseGetUserStatus_UserStatusInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetUserStatus.UserStatusInfo>("KotshiJsonAdapter(ResponseGetUserStatus.UserStatusInfo)") {
  private val userStatusAdapter: JsonAdapter<UserStatus> = moshi
      .adapter(UserStatus::class.javaObjectType)

  /**
   * Types.newParameterizedType builds the type List<DenialDescriptionList>, so Moshi returns a
   * list adapter that decodes each element with the adapter it finds for DenialDescriptionList.
   */
  private val responseGetUserStatusUserStatusInfoDenialDescriptionListListAdapter: JsonAdapter<List<ResponseGetUserStatus.UserStatusInfo.DenialDescriptionList>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
          ResponseGetUserStatus.UserStatusInfo.DenialDescriptionList::class.java))

  /**
   * Index 0 maps to userStatus and index 1 to denialDescriptionList in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userStatus",
      "denialDescriptionList")

  override fun fromJson(reader: JsonReader): ResponseGetUserStatus.UserStatusInfo? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseGetUserStatus.UserStatusInfo>()
    reader.beginObject()
    var userStatus: UserStatus? = null
    var denialDescriptionList: List<ResponseGetUserStatus.UserStatusInfo.DenialDescriptionList>? = null
    var error: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userStatus = userStatusAdapter.fromJson(reader)
        // An empty array gives an empty list, which passes the null check; only a missing key or a
        // JSON null fails.
        1 -> denialDescriptionList = responseGetUserStatusUserStatusInfoDenialDescriptionListListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run before the throw, so an object missing both keys reports both in one
    // message.
    if (userStatus == null) error = error.appendNullableError("userStatus")
    if (denialDescriptionList == null) error = error.appendNullableError("denialDescriptionList")
    if (error != null) {
      error.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error.toString())
    }
    return ResponseGetUserStatus.UserStatusInfo(
        userStatus!!,
        denialDescriptionList!!
    )
  }

  /**
   * Writes the enum and the list with the same adapters that read them, under the key names
   * fromJson expects.
   */
  override fun toJson(writer: JsonWriter, value: ResponseGetUserStatus.UserStatusInfo?) {
    if (value == null) {
      writer.nullValue(); return
    }
    writer.beginObject()
    writer.name("userStatus")
    userStatusAdapter.toJson(writer, value.userStatus)
    writer.name("denialDescriptionList")
    responseGetUserStatusUserStatusInfoDenialDescriptionListListAdapter.toJson(writer, value.denialDescriptionList)
    writer.endObject()
  }
}
