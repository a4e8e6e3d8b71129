/*
 * Reads and writes RequestGetUserGroupInfo as a JSON object whose only key, serviceType, is
 * optional. Its value is delegated to the RequestServiceType adapter from Moshi. When the key is
 * absent or null, the value comes from a RequestGetUserGroupInfo built with its constructor
 * defaults, so this read path throws no missing-field error.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRequestGetUserGroupInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestGetUserGroupInfo>("KotshiJsonAdapter(RequestGetUserGroupInfo)") {
    
    private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> = moshi.adapter(RequestServiceType::class.javaObjectType)
    
    private val options: JsonReader.Options = JsonReader.Options.of("serviceType")
    
    override fun fromJson(reader: JsonReader): RequestGetUserGroupInfo? {
        // A missing or null serviceType falls back to the model's default
        val default = RequestGetUserGroupInfo()
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // The value starts at the default, so an object with no serviceType key keeps it
        // untouched.
        var serviceType: RequestServiceType? = default.serviceType
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceType = requestServiceTypeAdapter.fromJson(reader) ?: default.serviceType
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A duplicate serviceType key leaves the last value read.
        return RequestGetUserGroupInfo(
            serviceType = serviceType as RequestServiceType,
        )
    }
    
    override fun toJson(writer: JsonWriter, value: RequestGetUserGroupInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("serviceType")
        // Output always names serviceType, whether or not it matches the default.
        value.serviceType.let {requestServiceTypeAdapter.toJson(writer, it)}
        writer.endObject()
    }
}
