/*
 * Serializes RequestAuthentication to and from a JSON object with ten snake_case keys, and hands
 * optional_info to the RequestOptionalInfo adapter obtained from Moshi. fromJson reads keys in any
 * order, skips unknown ones and requires only device_id. It builds a base object from device_id
 * alone and then copies in whatever else was read. Two fallback styles coexist: the plain string
 * fields keep the constructor default when their key is missing or null, while oneid_info,
 * user_token and optional_info track presence, so an explicit null replaces the default. toJson
 * emits every property in a fixed order and passes nulls to the writer.
 */
package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiRequestAuthenticationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestAuthentication>("KotshiJsonAdapter(RequestAuthentication)") {
    /**
     * Resolved once per adapter instance and used by both fromJson and toJson for the nested
     * object.
     */
    private val requestOptionalInfoAdapter: JsonAdapter<RequestOptionalInfo> = moshi.adapter(RequestOptionalInfo::class.javaObjectType)
    /**
     * A name's position in this list is the index matched in the when below, so any reordering
     * here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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

    override fun fromJson(reader: JsonReader): RequestAuthentication? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var local_response_type: String? = null
        var local_client_id: String? = null
        var local_redirect_uri: String? = null
        var local_state: String? = null
        var local_scope: String? = null
        var local_nonce: String? = null
        var local_oneid_info: String? = null
        // These flags tell an absent key apart from one sent as null, which the plain nullable
        // locals alone cannot do.
        var local_oneid_infoIsPresent = false
        var local_user_token: String? = null
        var local_user_tokenIsPresent = false
        var local_device_id: String? = null
        var local_optional_info: RequestOptionalInfo? = null
        var local_optional_infoIsPresent = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_response_type = reader.nextString()
                1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_client_id = reader.nextString()
                2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_redirect_uri = reader.nextString()
                3 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_state = reader.nextString()
                4 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_scope = reader.nextString()
                5 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_nonce = reader.nextString()
                6 -> {
                  if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_oneid_info = reader.nextString()
                  // The flag is set even when the value was null, so "oneid_info": null overrides
                  // the default with null.
                  local_oneid_infoIsPresent = true
                }
                7 -> {
                  if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_user_token = reader.nextString()
                  local_user_tokenIsPresent = true
                }
                8 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_device_id = reader.nextString()
                9 -> {
                  // The Moshi-supplied adapter reads the nested value itself, whatever token it
                  // starts with.
                  local_optional_info = requestOptionalInfoAdapter.fromJson(reader)
                  local_optional_infoIsPresent = true
                }
                -1 -> {
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // device_id is the only required key, so a missing or null device_id throws
        // JsonDataException with the reader path.
        var missingProperty: StringBuilder? = null
        if (local_device_id == null) {
            missingProperty = missingProperty.appendNullableError("device_id")
        }
        if (missingProperty != null) {
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        // Building first with device_id alone supplies the defaults that the copy below falls back
        // to.
        val ktshiResult = RequestAuthentication(device_id = local_device_id!!)
        // Example: {"device_id":"d","state":null,"user_token":null} yields the default state,
        // because the elvis operator falls back, but a null user_token, because its presence flag
        // is true.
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

    override fun toJson(writer: JsonWriter, value_: RequestAuthentication?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("response_type")
        writer.value(value_.response_type)
        writer.name("client_id")
        writer.value(value_.client_id)
        writer.name("redirect_uri")
        writer.value(value_.redirect_uri)
        writer.name("state")
        writer.value(value_.state)
        writer.name("scope")
        writer.value(value_.scope)
        writer.name("nonce")
        writer.value(value_.nonce)
        writer.name("oneid_info")
        writer.value(value_.oneid_info)
        writer.name("user_token")
        writer.value(value_.user_token)
        writer.name("device_id")
        writer.value(value_.device_id)
        writer.name("optional_info")
        // The nested object, null or not, goes through the same adapter that is used when reading.
        requestOptionalInfoAdapter.toJson(writer, value_.optional_info)
        writer.endObject()
    }
}
