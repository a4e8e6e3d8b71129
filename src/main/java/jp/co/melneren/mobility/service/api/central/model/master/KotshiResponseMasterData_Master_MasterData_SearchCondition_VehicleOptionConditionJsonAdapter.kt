package jp.co.melneren.mobility.service.api.central.model.master

import app.result.a_2
import app.result.b_2
import typeutil.f_2
import typeutil.h_2
import typeutil.k_2
import typeutil.p_2
import typeutil.s_2
import typeutil.v_2

internal class KotshiResponseMasterData_Master_MasterData_SearchCondition_VehicleOptionConditionJsonAdapter(
    moshi: s_2
) : b_2<ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition>("KotshiJsonAdapter(ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition)") {
    private val responseMasterDataMasterMasterDataSearchConditionVehicleOptionConditionCandidateListAdapter: f_2<List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate>> = moshi.d<List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate>>(v_2.k(kotlin.collections.List::class.java, ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate::class.java))

    /**
     * The when branches below match on position in this list, so reordering or inserting keys
     * means renumbering those branches.
     */
    private val options: k_2.a_2 = k_2.a_2.a("sortKey", "optionId", "optionName", "candidate")

    public override fun fromJson(reader: k_2): ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition {
        if (reader.Z()  === k_2.b_2.NULL) {
            return reader.M() as ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition
        }

        reader.f() 
        var error: StringBuilder? = null
        var value_sortKey: Int? = null
        // sortKey is an Int, so presence is tracked by this flag rather than a null check; a JSON
        // null for it leaves the flag false.
        var set_sortKey: Boolean = false
        var value_optionId: String? = null
        var value_optionName: String? = null
        var value_candidateList: List<ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate>? = null
        while (reader.s() ) {
            // An explicit JSON null for sortKey, optionId or optionName is skipped, so it is later
            // reported as missing, the same as an absent key.
            when (reader.e0(options)) {
                0 -> {
                    if (reader.Z()  === k_2.b_2.NULL) {
                        reader.n0() 
                    }
                    else {
                        value_sortKey = reader.G()
                        set_sortKey = true
                    }
                }
                1 -> {
                    if (reader.Z()  === k_2.b_2.NULL) {
                        reader.n0() 
                    }
                    else {
                        value_optionId = reader.N()
                    }
                }
                2 -> {
                    if (reader.Z()  === k_2.b_2.NULL) {
                        reader.n0() 
                    }
                    else {
                        value_optionName = reader.N()
                    }
                }
                // The JSON key is "candidate" but the property is candidateList; this branch has
                // no null guard of its own and leaves null handling to the list adapter.
                3 -> {
                    value_candidateList = responseMasterDataMasterMasterDataSearchConditionVehicleOptionConditionCandidateListAdapter!!.fromJson(reader)
                }
                else -> {
                    reader.l0() 
                    reader.n0() 
                }
            }
        }
        reader.i() 

        // Every missing field is appended to one message before throwing; with sortKey and
        // optionName both absent, a single error names both along with the path.
        if (!set_sortKey) {
            error = a_2.a(error, "sortKey")
        } 
        if (value_optionId  === null)  {
            error = a_2.a(error, "optionId")
        } 
        if (value_optionName  === null)  {
            error = a_2.a(error, "optionName")
        } 
        if (value_candidateList  === null)  {
            error = a_2.a(error, "candidateList", "candidate")
        } 
        if (error != null) {
             throw  h_2(error.append(" (at path ").append(reader.q()).append(')').toString())
        } 
        // Each !! is reached only after the checks above found that value present.
        val _result: ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition  = ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition(sortKey = value_sortKey!!, optionId = value_optionId!!, optionName = value_optionName!!, candidateList = value_candidateList!!)
        return _result
    }

    public override fun toJson(writer: p_2, value_: ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition?) {
        if (value_ === null) {
            writer.x()
            return
        }
        writer.f() 
        writer.w("sortKey")
        writer.g0(value_.sortKey)
        writer.w("optionId")
        writer.k0(value_.optionId)
        writer.w("optionName")
        writer.k0(value_.optionName)
        // This is written under "candidate", the same key the read side expects, not the property
        // name.
        writer.w("candidate")
        responseMasterDataMasterMasterDataSearchConditionVehicleOptionConditionCandidateListAdapter!!.toJson(writer, value_.candidateList)
        writer.m() 
    }
}
