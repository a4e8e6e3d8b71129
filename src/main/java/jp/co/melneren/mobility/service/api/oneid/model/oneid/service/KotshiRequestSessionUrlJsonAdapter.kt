package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

import app.result.a_2
import app.result.b_2
import typeutil.h_2
import typeutil.k_2
import typeutil.p_2

class KotshiRequestSessionUrlJsonAdapter : b_2<RequestSessionUrl>("KotshiJsonAdapter(RequestSessionUrl)") {
    private val options: k_2.a_2 = k_2.a_2.a(
      "access_token",
      "screen_path"
    )

    /**
     * access_token is the only required field; an absent key or a null value both end in the error
     * below.
     */
    override fun fromJson(reader: k_2): RequestSessionUrl? {
        if (reader.Z() === k_2.b_2.NULL) {
            return reader.M()
        }
        reader.f()
        var local_access_token: String? = null
        var local_screen_path: String? = null
        while (reader.s()) {
            when (reader.e0(options)) {
                0 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_access_token = reader.N()
                1 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_screen_path = reader.N()
                -1 -> {
                  reader.l0()
                  reader.n0()
                }
            }
        }
        reader.i()
        var missingProperty: StringBuilder? = null
        if (local_access_token == null) {
            missingProperty = a_2.b(missingProperty, "access_token")
        }
        if (missingProperty != null) {
            throw h_2(missingProperty.append(" (at path ").append(reader.q()).append(')').toString())
        }

        val ktshiResult = RequestSessionUrl(access_token = local_access_token!!)
        // A missing or null screen_path keeps the constructor default instead of becoming null.
        return ktshiResult.copy(
            screen_path = local_screen_path ?: ktshiResult.screen_path
        )
    }

    /**
     * Both keys are written on every call, in the same order they appear in options.
     */
    override fun toJson(writer: p_2, value_: RequestSessionUrl?) {
        if (value_ == null) {
            writer.x()
            return
        }
        writer.f()
        writer.w("access_token")
        writer.k0(value_.access_token)
        writer.w("screen_path")
        writer.k0(value_.screen_path)
        writer.m()
    }
}
