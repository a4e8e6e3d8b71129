/*
 * Converts RequestSmsAuthentication to and from a JSON object keyed serviceType, smartphoneId and
 * code. fromJson reads keys in any order and then requires both strings. serviceType is optional
 * and falls back to the constructor's value when it is absent or null. toJson writes all three
 * keys, using the RequestServiceType adapter from Moshi for serviceType.
 */
package jp.co.melneren.mobility.service.api.central.model.auth

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRequestSmsAuthenticationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestSmsAuthentication>("KotshiJsonAdapter(RequestSmsAuthentication)") {

    private val requestServiceTypeAdapter = moshi.adapter<RequestServiceType>(RequestServiceType::class.java)

    private val options = JsonReader.Options.of("serviceType", "smartphoneId", "code")

    override fun fromJson(reader: JsonReader): RequestSmsAuthentication? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var missingProperty: StringBuilder? = null
        reader.beginObject()
        var serviceType: RequestServiceType? = null
        var smartphoneId: String? = null
        var code: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serviceType = requestServiceTypeAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null is skipped, so a null smartphoneId is reported as missing, just
                    // like an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else smartphoneId = reader.nextString()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else code = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run before anything is thrown, so a body lacking both smartphoneId and code
        // produces one exception that names both.
        if (smartphoneId == null) {
            missingProperty = missingProperty.appendNullableError("smartphoneId")
        }
        if (code == null) {
            missingProperty = missingProperty.appendNullableError("code")
        }
        if (missingProperty != null) throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        // The !! operators cannot fail here because the throw above has already handled either
        // value being null.
        val result = RequestSmsAuthentication(
                smartphoneId = smartphoneId!!,
                code = code!!
        )
        // Overlaying through copy keeps the constructor default for serviceType when the input had
        // none.
        return result.copy(
                serviceType = serviceType ?: result.serviceType
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestSmsAuthentication?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("serviceType")
        requestServiceTypeAdapter.toJson(writer, value.serviceType)
        writer.name("smartphoneId")
        writer.value(value.smartphoneId)
        writer.name("code")
        writer.value(value.code)
        writer.endObject()
    }
}
