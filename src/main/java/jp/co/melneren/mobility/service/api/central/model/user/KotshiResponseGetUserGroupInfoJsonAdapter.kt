/*
 * Converts the user-group response, whose only key, `getGroupInfo`, holds a list of `GroupInfo`,
 * to and from `ResponseGetUserGroupInfo` with its `groups` property. The list elements are handled
 * by a list adapter resolved from the supplied `Moshi` instance. Every other key is skipped, and a
 * missing or null list causes an exception.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.co.melneren.mobility.service.api.central.model.user.ResponseGetUserGroupInfo.GroupInfo
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseGetUserGroupInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetUserGroupInfo>("KotshiJsonAdapter(ResponseGetUserGroupInfo)") {
  private val responseGetUserGroupInfoGroupInfoListAdapter: JsonAdapter<List<GroupInfo>> =
      moshi.adapter<List<GroupInfo>>(Types.newParameterizedType(List::class.java, GroupInfo::class.java))

  /**
   * This is the only recognised key, so `selectName` returns either 0 or -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("getGroupInfo")

  override fun fromJson(reader: JsonReader): ResponseGetUserGroupInfo? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseGetUserGroupInfo>()
    var groups__java_util_List_: List<GroupInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The list value, including a JSON null, is passed straight to the delegate. An empty
        // array yields an empty list, which counts as present.
        0 -> {
          groups__java_util_List_ = responseGetUserGroupInfoGroupInfoListAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // Input of `{"getGroupInfo":null}` or `{}` fails here, with a message that names `groups` and
    // `getGroupInfo` plus the path.
    if (groups__java_util_List_ == null) error = error.appendNullableError("groups", "getGroupInfo")
    if (error != null) throw JsonDataException("${error.append(" (at path ").append(reader.path).append(')')}")
    return ResponseGetUserGroupInfo(
        groups = groups__java_util_List_!!)
  }

  override fun toJson(writer: JsonWriter, value: ResponseGetUserGroupInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("getGroupInfo")
    // `groups` is written back under the key `getGroupInfo`, so the output can be read again by
    // `fromJson`.
    responseGetUserGroupInfoGroupInfoListAdapter.toJson(writer, value.groups)
    writer.endObject()
  }
}
