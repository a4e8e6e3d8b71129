package jp.co.melneren.mobility.service.api.central.model.master

import app.result.a_2
import app.result.b_2
import typeutil.h_2
import typeutil.k_2
import typeutil.p_2

/**
 * Both fields are an Int and a String, so no nested adapter is built and no moshi argument is
 * taken.
 */
internal class KotshiResponseMasterData_Master_MasterData_SearchCondition_VehicleOptionCondition_CandidateJsonAdapter(
) : b_2<ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate>("KotshiJsonAdapter(ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate)") {

    /**
     * Branch indexes 0 and 1 below follow this order; keep them in step when keys change.
     */
    private val options: k_2.a_2 = k_2.a_2.a("candidateType", "candidateName")

    public override fun fromJson(reader: k_2): ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate {
        if (reader.Z()  === k_2.b_2.NULL) {
            return reader.M() as ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate
        }

        reader.f() 
        var error: StringBuilder? = null
        var value_candidateType: Int? = null
        // candidateType is an Int, so a flag records presence instead of a null check. A JSON null
        // leaves it unset and it is reported as missing.
        var set_candidateType: Boolean = false
        var value_candidateName: String? = null
        while (reader.s() ) {
            when (reader.e0(options)) {
                0 -> {
                    if (reader.Z()  === k_2.b_2.NULL) {
                        reader.n0() 
                    }
                    else {
                        value_candidateType = reader.G()
                        set_candidateType = true
                    }
                }
                1 -> {
                    if (reader.Z()  === k_2.b_2.NULL) {
                        reader.n0() 
                    }
                    else {
                        value_candidateName = reader.N()
                    }
                }
                else -> {
                    reader.l0() 
                    reader.n0() 
                }
            }
        }
        reader.i() 

        // Both missing fields are gathered into one message before a single throw.
        if (!set_candidateType) {
            error = a_2.a(error, "candidateType")
        } 
        if (value_candidateName  === null)  {
            error = a_2.a(error, "candidateName")
        } 
        if (error != null) {
             throw  h_2(error.append(" (at path ").append(reader.q()).append(')').toString())
        } 
        val _result: ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate  = ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate(candidateType = value_candidateType!!, candidateName = value_candidateName!!)
        return _result
    }

    public override fun toJson(writer: p_2, value_: ResponseMasterData.Master.MasterData.SearchCondition.VehicleOptionCondition.Candidate?) {
        if (value_ === null) {
            writer.x()
            return
        }
        writer.f() 
        writer.w("candidateType")
        writer.g0(value_.candidateType)
        writer.w("candidateName")
        writer.k0(value_.candidateName)
        writer.m() 
    }
}
