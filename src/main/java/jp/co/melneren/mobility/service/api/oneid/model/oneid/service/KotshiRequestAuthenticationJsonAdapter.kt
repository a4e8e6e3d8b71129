package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

import app.result.a_2
import app.result.b_2
import typeutil.f_2
import typeutil.h_2
import typeutil.k_2
import typeutil.p_2
import typeutil.s_2

class KotshiRequestAuthenticationJsonAdapter(moshi: s_2) : b_2<RequestAuthentication>("KotshiJsonAdapter(RequestAuthentication)") {
    private val requestOptionalInfoAdapter: f_2<RequestOptionalInfo> = moshi.c(RequestOptionalInfo::class.javaObjectType)
    private val options: k_2.a_2 = k_2.a_2.a(
      "response_type",
      "client_id",
      "redirect_uri",
      "state",
      "scope",
      "nonce",
      "oneid_info",
      "user_token",
      "device_id",
      "optional_info"
    )

    /**
     * Only device_id is required; every other field starts from the RequestAuthentication
     * constructor default and is replaced only by what the JSON supplies.
     */
    override fun fromJson(reader: k_2): RequestAuthentication? {
        if (reader.Z() === k_2.b_2.NULL) {
            return reader.M()
        }
        reader.f()
        var local_response_type: String? = null
        var local_client_id: String? = null
        var local_redirect_uri: String? = null
        var local_state: String? = null
        var local_scope: String? = null
        var local_nonce: String? = null
        var local_oneid_info: String? = null
        // The IsPresent flags tell an explicit null apart from an absent key for the fields where
        // a JSON null must reach the result.
        var local_oneid_infoIsPresent = false
        var local_user_token: String? = null
        var local_user_tokenIsPresent = false
        var local_device_id: String? = null
        var local_optional_info: RequestOptionalInfo? = null
        var local_optional_infoIsPresent = false
        while (reader.s()) {
            when (reader.e0(options)) {
                0 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_response_type = reader.N()
                1 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_client_id = reader.N()
                2 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_redirect_uri = reader.N()
                3 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_state = reader.N()
                4 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_scope = reader.N()
                5 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_nonce = reader.N()
                // The flag is set even when the value is null, so "oneid_info": null replaces the
                // default with null instead of keeping it.
                6 -> {
                  if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_oneid_info = reader.N()
                  local_oneid_infoIsPresent = true
                }
                7 -> {
                  if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_user_token = reader.N()
                  local_user_tokenIsPresent = true
                }
                8 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_device_id = reader.N()
                9 -> {
                  local_optional_info = requestOptionalInfoAdapter.fromJson(reader)
                  local_optional_infoIsPresent = true
                }
                -1 -> {
                  reader.l0()
                  reader.n0()
                }
            }
        }
        reader.i()
        // device_id is still null here when its key was absent or its value was null; both cases
        // throw with the reader path.
        var missingProperty: StringBuilder? = null
        if (local_device_id == null) {
            missingProperty = a_2.b(missingProperty, "device_id")
        }
        if (missingProperty != null) {
            throw h_2(missingProperty.append(" (at path ").append(reader.q()).append(')').toString())
        }

        // Building with device_id alone first supplies the defaults that copy() keeps for fields
        // the JSON did not set.
        val ktshiResult = RequestAuthentication(device_id = local_device_id!!)
        // For the plain String fields, ?: means a JSON null falls back to the default rather than
        // clearing it, unlike the three flagged fields.
        return ktshiResult.copy(
            response_type = local_response_type ?: ktshiResult.response_type,
            client_id = local_client_id ?: ktshiResult.client_id,
            redirect_uri = local_redirect_uri ?: ktshiResult.redirect_uri,
            state = local_state ?: ktshiResult.state,
            scope = local_scope ?: ktshiResult.scope,
            nonce = local_nonce ?: ktshiResult.nonce,
            oneid_info = if (local_oneid_infoIsPresent) local_oneid_info else ktshiResult.oneid_info,
            user_token = if (local_user_tokenIsPresent) local_user_token else ktshiResult.user_token,
            optional_info = if (local_optional_infoIsPresent) local_optional_info else ktshiResult.optional_info
        )
    }

    /**
     * Every key is written on each call, in the same order as options, whether or not it differs
     * from the default.
     */
    override fun toJson(writer: p_2, value_: RequestAuthentication?) {
        if (value_ == null) {
            writer.x()
            return
        }
        writer.f()
        writer.w("response_type")
        writer.k0(value_.response_type)
        writer.w("client_id")
        writer.k0(value_.client_id)
        writer.w("redirect_uri")
        writer.k0(value_.redirect_uri)
        writer.w("state")
        writer.k0(value_.state)
        writer.w("scope")
        writer.k0(value_.scope)
        writer.w("nonce")
        writer.k0(value_.nonce)
        writer.w("oneid_info")
        writer.k0(value_.oneid_info)
        writer.w("user_token")
        writer.k0(value_.user_token)
        writer.w("device_id")
        writer.k0(value_.device_id)
        writer.w("optional_info")
        requestOptionalInfoAdapter.toJson(writer, value_.optional_info)
        writer.m()
    }
}
