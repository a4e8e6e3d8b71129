package jp.co.melneren.mobility.service.api.gmo.model

import app.result.a_2
import app.result.b_2
import typeutil.f_2
import typeutil.h_2
import typeutil.k_2
import typeutil.p_2
import typeutil.s_2
import typeutil.v_2

class ResponseGetTokenJsonAdapter(moshi: s_2) : b_2<ResponseGetToken>("KotshiJsonAdapter(ResponseGetToken)") {
    private val listAdapter: f_2<List<String>> = moshi.d(v_2.k(List::class.java, String::class.java))
    private val tokenObjectAdapter: f_2<ResponseGetToken.TokenObject> = moshi.c(ResponseGetToken.TokenObject::class.javaObjectType)
    private val options: k_2.a_2 = k_2.a_2.a(
      "resultCode",
      "tokenObject"
    )

    /**
     * Only resultCode is required; a missing tokenObject key leaves tokenObjectNullable null
     * instead of raising an error.
     */
    override fun fromJson(reader: k_2): ResponseGetToken? {
        if (reader.Z() === k_2.b_2.NULL) {
            return reader.M()
        }
        reader.f()
        var missingProperty: StringBuilder? = null
        var local_resultCode: List<String>? = null
        var local_tokenObject: ResponseGetToken.TokenObject? = null
        while (reader.s()) {
            // Branch numbers follow the order of names in options, so reordering that list changes
            // which field each key fills.
            when (reader.e0(options)) {
                0 -> local_resultCode = listAdapter.fromJson(reader)
                1 -> local_tokenObject = tokenObjectAdapter.fromJson(reader)
                -1 -> {
                  reader.l0()
                  reader.n0()
                }
            }
        }
        reader.i()
        // A resultCode whose value decodes to null is treated the same as an absent key and
        // triggers the error below.
        if (local_resultCode == null) {
            missingProperty = a_2.b(missingProperty, "resultCode")
        }
        if (missingProperty != null) {
            throw h_2(missingProperty.append(" (at path ").append(reader.q()).append(')').toString())
        }

        return ResponseGetToken(
            resultCode = local_resultCode!!,
            tokenObjectNullable = local_tokenObject
        )
    }

    override fun toJson(writer: p_2, value_: ResponseGetToken?) {
        if (value_ == null) {
            writer.x()
            return
        }
        writer.f()
        writer.w("resultCode")
        listAdapter.toJson(writer, value_.resultCode)
        writer.w("tokenObject")
        // The tokenObject key is written even when the value is null, so every non-null value
        // produces both keys.
        tokenObjectAdapter.toJson(writer, value_.tokenObjectNullable)
        writer.m()
    }
}
