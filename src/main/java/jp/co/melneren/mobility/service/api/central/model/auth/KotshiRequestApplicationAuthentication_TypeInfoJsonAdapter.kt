/*
 * Converts RequestApplicationAuthentication.TypeInfo to and from a JSON object with a single
 * serviceType key, which is parsed by the RequestServiceType adapter from Moshi. No key is
 * required: fromJson starts from a default-constructed TypeInfo and replaces serviceType only when
 * one was read.
 */
package jp.co.melneren.mobility.service.api.central.model.auth

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRequestApplicationAuthentication_TypeInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestApplicationAuthentication.TypeInfo>("KotshiJsonAdapter(RequestApplicationAuthentication.TypeInfo)") {

    private val requestServiceTypeAdapter = moshi.adapter<RequestServiceType>(RequestServiceType::class.java)

    private val options = JsonReader.Options.of("serviceType")

    override fun fromJson(reader: JsonReader): RequestApplicationAuthentication.TypeInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var serviceType: RequestServiceType? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null from the nested adapter is treated the same as an absent key.
                    serviceType = requestServiceTypeAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built first so that its default serviceType can fill in; for input {} the result equals
        // TypeInfo() unchanged.
        val result = RequestApplicationAuthentication.TypeInfo()
        return result.copy(
                serviceType = serviceType ?: result.serviceType
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestApplicationAuthentication.TypeInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("serviceType")
        // serviceType is always written, even when it holds the default value.
        requestServiceTypeAdapter.toJson(writer, value.serviceType)
        writer.endObject()
    }
}
