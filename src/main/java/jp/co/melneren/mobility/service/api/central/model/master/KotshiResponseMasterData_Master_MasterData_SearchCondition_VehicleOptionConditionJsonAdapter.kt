/*
 * Converts a vehicle option condition between its JSON object and the model object using Moshi's
 * streaming reader and writer. fromJson reads each known key into a local slot, ignores unknown
 * keys, then checks all four required fields together. If any are missing, it throws one
 * JsonDataException that names each missing field and gives the reader path. The candidate list is
 * handled by a list adapter taken from the Moshi instance. toJson writes the same four keys in a
 * fixed order, so a written object can be read back.
 */
package jp.co.melneren.mobility.service.api.central.model.master

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class KotshiResponseMasterData_Master_MasterData_SearchCondition_VehicleOptionConditionJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition>("KotshiJsonAdapter(ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition)") {
    /**
     * The list adapter is resolved once, when this adapter is built. Parsing and writing the
     * candidate array both go through it, so element handling depends on the Candidate adapter
     * that Moshi provides.
     */
    private val responseMasterDataMasterMasterDataSearchConditionVehicleOptionConditionCandidateListAdapter: JsonAdapter<List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate>> = moshi.adapter<List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate>>(Types.newParameterizedType(kotlin.collections.List::class.java, ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate::class.java))

    /**
     * selectName returns the position of the matched name: 0 for sortKey, 1 for optionId, 2 for
     * optionName and 3 for candidate. The when branches below depend on this order, so reordering
     * the list means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "optionId", "optionName", "candidate")

    public override fun fromJson(reader: JsonReader): ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition? {
        // A JSON null in place of the whole object gives a null result, not an error.
        if (reader.peek()  === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject() 
        var error: StringBuilder? = null
        var value_sortKey: Int? = null
        // The check after the loop uses this flag, not the value, to decide whether sortKey
        // arrived.
        var set_sortKey: Boolean = false
        var value_optionId: String? = null
        var value_optionName: String? = null
        var value_candidateList: List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate>? = null
        while (reader.hasNext() ) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed but not stored, so the field counts as missing.
                    // For example, "sortKey": null fails the same way as leaving sortKey out.
                    if (reader.peek()  === JsonReader.Token.NULL) {
                        reader.skipValue() 
                    }
                    else {
                        value_sortKey = reader.nextInt()
                        set_sortKey = true
                    }
                }
                1 -> {
                    if (reader.peek()  === JsonReader.Token.NULL) {
                        reader.skipValue() 
                    }
                    else {
                        value_optionId = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek()  === JsonReader.Token.NULL) {
                        reader.skipValue() 
                    }
                    else {
                        value_optionName = reader.nextString()
                    }
                }
                3 -> {
                    // This branch has no null check of its own. If the list adapter returns null,
                    // the candidateList check below reports it.
                    value_candidateList = responseMasterDataMasterMasterDataSearchConditionVehicleOptionConditionCandidateListAdapter!!.fromJson(reader)
                }
                else -> {
                    // selectName does not consume a name it cannot match, so both the name and its
                    // value are skipped. Extra keys are then ignored instead of breaking the loop.
                    reader.skipName() 
                    reader.skipValue() 
                }
            }
        }
        reader.endObject() 

        // All checks run before anything is thrown. For example, {"optionId":"a"} produces one
        // message that lists sortKey, optionName and candidateList together.
        if (!set_sortKey) {
            error = error.appendNullableError("sortKey")
        } 
        if (value_optionId  === null)  {
            error = error.appendNullableError("optionId")
        } 
        if (value_optionName  === null)  {
            error = error.appendNullableError("optionName")
        } 
        if (value_candidateList  === null)  {
            // The model property is candidateList but the JSON key is candidate, so the message
            // gives both names.
            error = error.appendNullableError("candidateList", "candidate")
        } 
        if (error != null) {
             throw  JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
        } 
        // No field can still be null at this point, because any missing one already caused the
        // throw above.
        val _result: ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition  = ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition(sortKey = value_sortKey!!, optionId = value_optionId!!, optionName = value_optionName!!, candidateList = value_candidateList!!)
        return _result
    }

    public override fun toJson(writer: JsonWriter, value_: ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition?) {
        if (value_ === null) {
            writer.nullValue()
            return
        }
        writer.beginObject() 
        writer.name("sortKey")
        writer.value(value_.sortKey)
        writer.name("optionId")
        writer.value(value_.optionId)
        writer.name("optionName")
        writer.value(value_.optionName)
        writer.name("candidate")
        // The list goes out under the same key, candidate, that fromJson reads.
        responseMasterDataMasterMasterDataSearchConditionVehicleOptionConditionCandidateListAdapter!!.toJson(writer, value_.candidateList)
        writer.endObject() 
    }
}
