/*
 * Converts the payload of a master entry to and from a JSON object with the optional keys
 * licenceList and searchCondition. The JSON key licenceList maps to the Kotlin property
 * licenceTypeList, so the names differ by design of this adapter and must stay paired in both
 * directions. Reading hands each value to a Moshi-provided delegate and skips unknown keys. Unlike
 * the parent Master adapter, it does no required-field check, so either field may end up null.
 * Writing always emits both keys in order, leaving null handling to the delegates.
 */
package jp.co.melneren.mobility.service.api.central.model.master

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

// ktlint-disable filename
class KotshiResponseMasterData_Master_MasterDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseMasterData.Master.MasterData>("KotshiJsonAdapter(ResponseMasterData.Master.MasterData)")
    {

    /**
     * The element type is carried with a parameterised type because generic arguments are erased
     * at runtime. Each LicenceType is then read by whatever adapter the given Moshi supplies.
     */
    private val responseMasterDataMasterMasterDataLicenceTypeListAdapter: JsonAdapter<List<ResponseMasterData.Master.MasterData.LicenceType>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ResponseMasterData.Master.MasterData.LicenceType::class.java))
    private val responseMasterDataMasterMasterDataSearchConditionAdapter: JsonAdapter<ResponseMasterData.Master.MasterData.SearchCondition> =
            moshi.adapter(ResponseMasterData.Master.MasterData.SearchCondition::class.java)
    /**
     * The indexes are 0 for licenceList and 1 for searchCondition, which the when branches rely
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("licenceList", "searchCondition")

    override fun fromJson(reader: JsonReader): ResponseMasterData.Master.MasterData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var licenceList:
                List<ResponseMasterData.Master.MasterData.LicenceType>?
                = null
        var searchCondition: ResponseMasterData.Master.MasterData.SearchCondition? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Delegate output is stored as-is; a missing key leaves null, so MasterData
                    // must accept a null list.
                    licenceList =
                            responseMasterDataMasterMasterDataLicenceTypeListAdapter.fromJson(reader)
                }
                1 -> {
                    searchCondition =
                            responseMasterDataMasterMasterDataSearchConditionAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue discard both halves of an unrecognised entry,
                    // keeping the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields pass through unchecked, so a payload of {} produces MasterData with
        // licenceTypeList and searchCondition both null, and no exception.
        return ResponseMasterData.Master.MasterData(
                licenceTypeList = licenceList,
                searchCondition = searchCondition
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseMasterData.Master.MasterData?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        // The key written here must stay "licenceList", not the property name, or fromJson would
        // skip it as unknown and lose the list.
        writer.name("licenceList")
        responseMasterDataMasterMasterDataLicenceTypeListAdapter.toJson(writer,
                value.licenceTypeList)
        // Written after licenceList; the order only affects output layout, because reading matches
        // by name.
        writer.name("searchCondition")
        responseMasterDataMasterMasterDataSearchConditionAdapter.toJson(writer,
                value.searchCondition)
        writer.endObject()
    }
}
