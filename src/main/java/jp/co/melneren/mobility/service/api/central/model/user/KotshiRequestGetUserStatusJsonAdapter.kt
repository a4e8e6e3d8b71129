/*
 * Maps RequestGetUserStatus to and from a JSON object with the required key serviceType, whose
 * value is handled by the RequestServiceType adapter taken from Moshi. Reading returns null for a
 * JSON null, ignores extra keys, and throws JsonDataException naming serviceType and the reader
 * path when it is missing or null. Writing emits exactly one key.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRequestGetUserStatusJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestGetUserStatus>("KotshiJsonAdapter(RequestGetUserStatus)") {
    
    private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> = moshi.adapter(RequestServiceType::class.javaObjectType)
    
    private val options: JsonReader.Options = JsonReader.Options.of("serviceType")
    
    override fun fromJson(reader: JsonReader): RequestGetUserStatus? {
        // errors remains null unless a check after endObject fails.
        var errors: StringBuilder? = null
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var serviceType: RequestServiceType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceType = requestServiceTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped instead of raising errors, so the server or
                    // client can add fields without breaking this read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {} as input, this check records serviceType and the next line throws.
        if (serviceType == null) errors = errors.appendNullableError("serviceType")
        if (errors != null) throw JsonDataException("${errors.append(" (at path ").append(reader.getPath()).append(')')}")
        // The cast only runs after the null check above has passed.
        return RequestGetUserStatus(serviceType as RequestServiceType)
    }
    
    override fun toJson(writer: JsonWriter, value: RequestGetUserStatus?) {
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
