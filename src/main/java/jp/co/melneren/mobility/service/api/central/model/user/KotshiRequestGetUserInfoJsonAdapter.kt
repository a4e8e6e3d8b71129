/*
 * Converts RequestGetUserInfo to and from JSON with a single optional serviceType key, delegating
 * the value to Moshi's RequestServiceType adapter. Absent, null or unknown-key cases never raise
 * errors. An absent or null value resolves to the serviceType of a default-constructed
 * RequestGetUserInfo. A JSON null as the whole input returns null.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRequestGetUserInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestGetUserInfo>("KotshiJsonAdapter(RequestGetUserInfo)") {
    
    private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> = moshi.adapter(RequestServiceType::class.javaObjectType)
    
    private val options: JsonReader.Options = JsonReader.Options.of("serviceType")
    
    override fun fromJson(reader: JsonReader): RequestGetUserInfo? {
        // A missing or null serviceType falls back to the model's default
        val default = RequestGetUserInfo()
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Starting from default.serviceType makes the no-key case identical to the explicit-null
        // case handled below.
        var serviceType: RequestServiceType? = default.serviceType
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceType = requestServiceTypeAdapter.fromJson(reader) ?: default.serviceType
                -1 -> {
                    // Skipping both the name and the value keeps hasNext and selectName in step
                    // for the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"other":5} skips the unknown pair and returns the default serviceType.
        return RequestGetUserInfo(
            serviceType = serviceType as RequestServiceType,
        )
    }
    
    override fun toJson(writer: JsonWriter, value: RequestGetUserInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("serviceType")
        value.serviceType.let {requestServiceTypeAdapter.toJson(writer, it)}
        writer.endObject()
    }
}
