/*
 * Maps RequestGetLatestRule to and from a JSON object with an optional serviceType key. Unlike the
 * required-field adapters, reading never throws for a missing or null value. Instead, it takes the
 * value from a default-constructed RequestGetLatestRule. Writing always emits the key through the
 * RequestServiceType adapter.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRequestGetLatestRuleJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestGetLatestRule>("KotshiJsonAdapter(RequestGetLatestRule)") {
    
    private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> = moshi.adapter(RequestServiceType::class.javaObjectType)
    
    private val options: JsonReader.Options = JsonReader.Options.of("serviceType")
    
    override fun fromJson(reader: JsonReader): RequestGetLatestRule? {
        // A missing or null serviceType falls back to the model's default
        val default = RequestGetLatestRule()
        // The default instance is built before this null check, so even a JSON null input
        // constructs one.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var serviceType: RequestServiceType? = default.serviceType
        while (reader.hasNext()) {
            // If serviceType appears more than once, each occurrence overwrites the previous one
            // and the last one is kept.
            when (reader.selectName(options)) {
                0 -> serviceType = requestServiceTypeAdapter.fromJson(reader) ?: default.serviceType
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input {} or {"serviceType":null} both reach this point holding default.serviceType.
        return RequestGetLatestRule(
            serviceType = serviceType as RequestServiceType,
        )
    }
    
    override fun toJson(writer: JsonWriter, value: RequestGetLatestRule?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // The key is written even when it equals the default, so the output always carries the
        // field explicitly.
        writer.name("serviceType")
        value.serviceType.let {requestServiceTypeAdapter.toJson(writer, it)}
        writer.endObject()
    }
}
