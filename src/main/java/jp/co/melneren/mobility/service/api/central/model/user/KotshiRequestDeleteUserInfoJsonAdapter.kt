/*
 * Converts RequestDeleteUserInfo to and from a JSON object that has one required key, serviceType,
 * and hands that value to the RequestServiceType adapter obtained from Moshi. Reading accepts a
 * bare JSON null, skips unknown keys, and throws JsonDataException when serviceType is absent or
 * null. Writing always emits the key.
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

class KotshiRequestDeleteUserInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestDeleteUserInfo>("KotshiJsonAdapter(RequestDeleteUserInfo)") {
    
    /**
     * Resolved once in the constructor, so every fromJson and toJson call reuses the same
     * delegate.
     */
    private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> = moshi.adapter(RequestServiceType::class.javaObjectType)
    
    private val options: JsonReader.Options = JsonReader.Options.of("serviceType")
    
    override fun fromJson(reader: JsonReader): RequestDeleteUserInfo? {
        var errors: StringBuilder? = null
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var serviceType: RequestServiceType? = null
        while (reader.hasNext()) {
            // selectName gives 0 for serviceType and -1 for any other key; the -1 branch must skip
            // both the name and the value to keep the reader aligned on the next key.
            when (reader.selectName(options)) {
                0 -> serviceType = requestServiceTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // errors becomes non-null only here, so reaching the cast below means serviceType was read
        // as non-null; a repeated key simply overwrites, and the last one wins.
        if (serviceType == null) errors = errors.appendNullableError("serviceType")
        // The path is read after endObject, so the message points at the object itself rather than
        // at a field inside it.
        if (errors != null) throw JsonDataException("${errors.append(" (at path ").append(reader.getPath()).append(')')}")
        return RequestDeleteUserInfo(serviceType as RequestServiceType)
    }
    
    override fun toJson(writer: JsonWriter, value: RequestDeleteUserInfo?) {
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
