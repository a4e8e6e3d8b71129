/*
 * Converts the top-level master data, a licence type list plus a search condition, to and from
 * JSON. Both members go through adapters taken once from the Moshi instance passed to the
 * constructor, so those adapters decide how the nested parts are read and written. Both members
 * are required. After the whole object is read, a missing or null member causes a
 * JsonDataException that names every absent key and the reader path.
 */
package jp.co.melneren.mobility.service.storage.model.master

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class MasterDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<MasterData>("KotshiJsonAdapter(MasterData)") {
  /**
   * Built from a parameterized List type so that Moshi can find the adapter for the LicenceType
   * element type and not a raw list.
   */
  private val licenceTypeListAdapter: JsonAdapter<List<MasterData.LicenceType>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MasterData.LicenceType::class.java))

  private val searchConditionAdapter: JsonAdapter<MasterData.SearchCondition> = moshi.adapter(MasterData.SearchCondition::class.java)

  private val options: JsonReader.Options = JsonReader.Options.of("licenceTypeList", "searchCondition")

  override fun fromJson(reader: JsonReader): MasterData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    // Stays null unless a required key is missing. Each check below appends to it, so one message
    // can name both licenceTypeList and searchCondition.
    var _missingProperties: StringBuilder? = null
    return with(reader) {
      beginObject()
      var licenceTypeList: List<MasterData.LicenceType>? = null
      var searchCondition: MasterData.SearchCondition? = null
      while (hasNext()) {
        when (selectName(options)) {
          0 -> licenceTypeList = licenceTypeListAdapter.fromJson(this)
          1 -> searchCondition = searchConditionAdapter.fromJson(this)
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // Checks run only after endObject, so the keys may appear in any order and a key given twice
      // keeps its last value.
      if (licenceTypeList == null) {
        _missingProperties = _missingProperties.appendNullableError("licenceTypeList")
      }
      if (searchCondition == null) {
        _missingProperties = _missingProperties.appendNullableError("searchCondition")
      }
      if (_missingProperties != null) {
        throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
      }
      // These assertions cannot fail, because any null member has already caused the throw above.
      MasterData(licenceTypeList!!, searchCondition!!)
    }
  }

  override fun toJson(writer: JsonWriter, value: MasterData?) {
    if (value == null) {
      writer.nullValue()
    } else {
    with(writer) {
      beginObject()
      writer.name("licenceTypeList")
      licenceTypeListAdapter.toJson(writer, value!!.licenceTypeList)
      writer.name("searchCondition")
      searchConditionAdapter.toJson(writer, value!!.searchCondition)
      endObject()
    }
    }
  }
}
