/*
 * Maps the RequestMigrationAgree object to and from an empty JSON object. No Moshi instance is
 * needed because there are no field adapters to look up.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRequestMigrationAgreeJsonAdapter : NamedJsonAdapter<RequestMigrationAgree>("KotshiJsonAdapter(RequestMigrationAgree)") {
    
    override fun fromJson(reader: JsonReader): RequestMigrationAgree? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // Without this check, skipValue would silently accept a string, number or array.
        if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) {
            throw JsonDataException("Expected BEGIN_OBJECT but was ${reader.peek()} at path ${reader.getPath()}")
        }
        // The object carries no fields, so its content is skipped
        reader.skipValue()
        // Every non-null read returns this same object, whatever keys the input object held.
        return RequestMigrationAgree
    }
    
    override fun toJson(writer: JsonWriter, value: RequestMigrationAgree?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Always writes {} for a non-null value.
        writer.beginObject()
        writer.endObject()
    }
}
