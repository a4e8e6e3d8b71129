/*
 * Converts the group-creation response object, which has three string fields, to and from
 * `ResponseCreateUserGroupInfo`. `fromJson` collects each field into a nullable local, ignores
 * unknown keys, and afterwards checks all three together, so one exception lists every field that
 * is absent or null. `toJson` writes the three keys in the same order as `options`.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseCreateUserGroupInfoJsonAdapter : NamedJsonAdapter<ResponseCreateUserGroupInfo>("KotshiJsonAdapter(ResponseCreateUserGroupInfo)") {
  /**
   * `selectName` returns each name's position in this list. The `when` branches below depend on
   * that order (0 is `internalGroupCode`, 1 is `groupName`, 2 is `groupDetail`), so any reordering
   * must also change the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("internalGroupCode", "groupName",
      "groupDetail")

  override fun fromJson(reader: JsonReader): ResponseCreateUserGroupInfo? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ResponseCreateUserGroupInfo>()
    var internalGroupCode__java_lang_String_: String? = null
    var groupName__java_lang_String_: String? = null
    var groupDetail__java_lang_String_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value is skipped rather than stored, so the local stays null and is reported as
        // missing later. If a key repeats, the last non-null value wins.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          internalGroupCode__java_lang_String_ = reader.nextString()
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          groupName__java_lang_String_ = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
          groupDetail__java_lang_String_ = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The error is built lazily: it stays null until the first missing field. For
    // `{"groupName":"A"}`, both `internalGroupCode` and `groupDetail` are appended before the
    // single throw.
    var error: StringBuilder? = null
    if (internalGroupCode__java_lang_String_ == null) error = error.appendNullableError("internalGroupCode")
    if (groupName__java_lang_String_ == null) error = error.appendNullableError("groupName")
    if (groupDetail__java_lang_String_ == null) error = error.appendNullableError("groupDetail")
    if (error != null) throw JsonDataException("${error.append(" (at path ").append(reader.path).append(')')}")
    // The `!!` operators can't fail here, because any null local has already caused the throw
    // above.
    return ResponseCreateUserGroupInfo(
        internalGroupCode = internalGroupCode__java_lang_String_!!,
        groupName = groupName__java_lang_String_!!,
        groupDetail = groupDetail__java_lang_String_!!)
  }

  /**
   * A null value is written as JSON null. Otherwise all three strings are always written, because
   * the constructor guaranteed that none of them is null.
   */
  override fun toJson(writer: JsonWriter, value: ResponseCreateUserGroupInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("internalGroupCode")
    writer.value(value.internalGroupCode)
    writer.name("groupName")
    writer.value(value.groupName)
    writer.name("groupDetail")
    writer.value(value.groupDetail)
    writer.endObject()
  }
}
