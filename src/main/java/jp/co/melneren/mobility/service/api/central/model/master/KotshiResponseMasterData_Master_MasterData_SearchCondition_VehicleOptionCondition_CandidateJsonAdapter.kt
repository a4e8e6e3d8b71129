/*
 * Converts a single candidate entry, made of an integer type and a name, to and from its JSON
 * object. It follows the same pattern as the option-condition adapter: known keys are read into
 * local slots and unknown keys are skipped. Both fields are then required together, and one
 * exception reports every missing one. This adapter takes no Moshi instance because it only reads
 * and writes primitive values directly.
 */
package jp.co.melneren.mobility.service.api.central.model.master

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

internal class KotshiResponseMasterData_Master_MasterData_SearchCondition_VehicleOptionCondition_CandidateJsonAdapter(
) : NamedJsonAdapter<ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate>("KotshiJsonAdapter(ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate)") {

    /**
     * selectName gives 0 for candidateType and 1 for candidateName, matching the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("candidateType", "candidateName")

    public override fun fromJson(reader: JsonReader): ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate? {
        if (reader.peek()  === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject() 
        var error: StringBuilder? = null
        var value_candidateType: Int? = null
        // candidateType is an Int, and presence is judged by this flag, which is set only when a
        // non-null number was read.
        var set_candidateType: Boolean = false
        var value_candidateName: String? = null
        while (reader.hasNext() ) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here is skipped, leaving the field unset. It is then reported as
                    // missing, exactly like an absent key.
                    if (reader.peek()  === JsonReader.Token.NULL) {
                        reader.skipValue() 
                    }
                    else {
                        value_candidateType = reader.nextInt()
                        set_candidateType = true
                    }
                }
                1 -> {
                    if (reader.peek()  === JsonReader.Token.NULL) {
                        reader.skipValue() 
                    }
                    else {
                        value_candidateName = reader.nextString()
                    }
                }
                else -> {
                    // An unmatched name is still pending after selectName, so both it and its
                    // value are skipped to move to the next key.
                    reader.skipName() 
                    reader.skipValue() 
                }
            }
        }
        reader.endObject() 

        // Both checks run before throwing. For example, an empty object {} yields one message
        // naming candidateType and candidateName.
        if (!set_candidateType) {
            error = error.appendNullableError("candidateType")
        } 
        if (value_candidateName  === null)  {
            error = error.appendNullableError("candidateName")
        } 
        if (error != null) {
             // The reader path is appended after endObject, so the message points at where this
             // entry sits in the document.
             throw  JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
        } 
        // Both !! operators follow the error check, which throws whenever either value is missing.
        val _result: ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate  = ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate(candidateType = value_candidateType!!, candidateName = value_candidateName!!)
        return _result
    }

    public override fun toJson(writer: JsonWriter, value_: ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate?) {
        if (value_ === null) {
            writer.nullValue()
            return
        }
        writer.beginObject() 
        writer.name("candidateType")
        writer.value(value_.candidateType)
        writer.name("candidateName")
        writer.value(value_.candidateName)
        writer.endObject() 
    }
}
