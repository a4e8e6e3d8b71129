/*
 * Handles an object with one key that holds a denial description string. The string is not read
 * with nextString. It goes through a String adapter that Moshi finds for the En2LineFeedString
 * qualifier, and the same adapter writes it back out.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.service.json.adapter.En2LineFeedString
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseGetUserStatus_UserStatusInfo_DenialDescriptionListJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetUserStatus.UserStatusInfo.DenialDescriptionList>("KotshiJsonAdapter(ResponseGetUserStatus.UserStatusInfo.DenialDescriptionList)") {
  /**
   * The second argument asks Moshi for the adapter registered for String with this annotation, not
   * the plain String adapter.
   */
  private val en2LineFeedStringStringAdapter: JsonAdapter<String> = moshi
      .adapter(String::class.java, En2LineFeedString::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("denialDescription")

  override fun fromJson(reader: JsonReader): ResponseGetUserStatus.UserStatusInfo.DenialDescriptionList? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseGetUserStatus.UserStatusInfo.DenialDescriptionList>()
    reader.beginObject()
    var denialDescription: String? = null
    var error: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Whatever the qualified adapter returns is kept as it is; a null result leaves the
        // variable null and causes the error below.
        0 -> denialDescription = en2LineFeedStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"other":"x"} skips "other" in the -1 branch and then fails here, because
    // denialDescription was never set.
    if (denialDescription == null) error = error.appendNullableError("denialDescription")
    if (error != null) {
      error.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error.toString())
    }
    return ResponseGetUserStatus.UserStatusInfo.DenialDescriptionList(
        denialDescription!!
    )
  }

  /**
   * A null value is written as JSON null without calling the qualified adapter.
   */
  override fun toJson(writer: JsonWriter, value: ResponseGetUserStatus.UserStatusInfo.DenialDescriptionList?) {
    if (value == null) {
      writer.nullValue(); return
    }
    writer.beginObject()
    writer.name("denialDescription")
    en2LineFeedStringStringAdapter.toJson(writer, value.denialDescription)
    writer.endObject()
  }
}
