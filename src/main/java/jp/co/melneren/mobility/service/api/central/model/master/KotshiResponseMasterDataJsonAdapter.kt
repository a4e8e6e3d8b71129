/*
 * Converts the master-data response to and from a JSON object whose required key is masterList, a
 * list of Master entries. Each element is handled by the List adapter Moshi builds from the
 * parameterised type, so every entry goes through Moshi's adapter for Master. After the object is
 * read, a missing or null list raises JsonDataException instead of producing an object. Writing
 * emits masterList through the same list adapter.
 */
package jp.co.melneren.mobility.service.api.central.model.master

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

// ktlint-disable filename
class KotshiResponseMasterDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseMasterData>("KotshiJsonAdapter(ResponseMasterData)")
{

  /**
   * Types.newParameterizedType is needed because List<Master> is erased at runtime, and a plain
   * List class would lose the element type.
   */
  private val responseMasterDataMasterListAdapter: JsonAdapter<List<ResponseMasterData.Master>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResponseMasterData.Master::class.java))
  private val options: JsonReader.Options = JsonReader.Options.of("masterList")

  override fun fromJson(reader: JsonReader): ResponseMasterData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    // Stays null unless a required field is missing; a non-null builder is the signal to fail.
    var _missing_masterList: StringBuilder? = null
    reader.beginObject()
    var masterList: List<ResponseMasterData.Master>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          masterList = responseMasterDataMasterListAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is present but holds null counts as missing too, since the delegate result is
    // checked, not whether the key was seen.
    if (masterList == null) {
      _missing_masterList = _missing_masterList.appendNullableError("masterList")
    }
    if (_missing_masterList != null) {
      // The message names the field and adds the reader's current path, which is read after
      // endObject and so points at the enclosing object.
      throw JsonDataException(_missing_masterList.append(" (at path ${reader.getPath()})").toString())
    }
    // The non-null assertion cannot throw here, because a null list would already have thrown
    // above.
    return ResponseMasterData(
           masterList = masterList!!
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseMasterData?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("masterList")
    responseMasterDataMasterListAdapter.toJson(writer, value.masterList)
    writer.endObject()
  }
}
