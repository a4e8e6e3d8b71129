package jp.co.melneren.mobility.service.api.gmo.model

import app.result.a_2
import app.result.b_2
import typeutil.f_2
import typeutil.h_2
import typeutil.k_2
import typeutil.p_2
import typeutil.s_2
import typeutil.v_2

class ResponseGetTokenTokenObjectJsonAdapter(moshi: s_2) : b_2<ResponseGetToken.TokenObject>("KotshiJsonAdapter(ResponseGetToken.TokenObject)") {
    private val tokenListAdapter: f_2<List<String>> = moshi.d(v_2.k(List::class.java, String::class.java))
    private val options: k_2.a_2 = k_2.a_2.a(
      "token",
      "toBeExpiredAt",
      "maskedCardNo"
    )

    /**
     * All three fields are required; each one left null is appended to missingProperty, so a
     * single exception names every gap.
     */
    override fun fromJson(reader: k_2): ResponseGetToken.TokenObject? {
        if (reader.Z() === k_2.b_2.NULL) {
            return reader.M()
        }
        reader.f()
        var missingProperty: StringBuilder? = null
        var local_tokenList: List<String>? = null
        var local_toBeExpiredAt: String? = null
        var local_maskedCardNo: String? = null
        while (reader.s()) {
            when (reader.e0(options)) {
                0 -> local_tokenList = tokenListAdapter.fromJson(reader)
                // A JSON null leaves the local unset, so a null toBeExpiredAt or maskedCardNo
                // fails the required check below just like a missing key.
                1 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_toBeExpiredAt = reader.N()
                2 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_maskedCardNo = reader.N()
                -1 -> {
                  reader.l0()
                  reader.n0()
                }
            }
        }
        reader.i()
        if (local_tokenList == null) {
            // The message gives both the property name tokenList and its JSON key token, because
            // the two differ.
            missingProperty = a_2.a(missingProperty, "tokenList", "token")
        }
        if (local_toBeExpiredAt == null) {
            missingProperty = a_2.b(missingProperty, "toBeExpiredAt")
        }
        if (local_maskedCardNo == null) {
            missingProperty = a_2.b(missingProperty, "maskedCardNo")
        }
        if (missingProperty != null) {
            throw h_2(missingProperty.append(" (at path ").append(reader.q()).append(')').toString())
        }

        // These non-null assertions cannot fail here, because every null case has already thrown
        // above.
        return ResponseGetToken.TokenObject(
            tokenList = local_tokenList!!,
            toBeExpiredAt = local_toBeExpiredAt!!,
            maskedCardNo = local_maskedCardNo!!
        )
    }

    override fun toJson(writer: p_2, value_: ResponseGetToken.TokenObject?) {
        if (value_ == null) {
            writer.x()
            return
        }
        writer.f()
        writer.w("token")
        tokenListAdapter.toJson(writer, value_.tokenList)
        writer.w("toBeExpiredAt")
        writer.k0(value_.toBeExpiredAt)
        writer.w("maskedCardNo")
        writer.k0(value_.maskedCardNo)
        writer.m()
    }
}
