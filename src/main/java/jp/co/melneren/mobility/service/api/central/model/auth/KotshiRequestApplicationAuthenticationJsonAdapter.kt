/*
 * Converts RequestApplicationAuthentication to and from a JSON object with the keys typeInfo,
 * X-User-Passport and accessToken. The nested typeInfo object is handed to the TypeInfo adapter
 * that the Moshi instance supplies. fromJson reads keys in any order into locals, then checks that
 * typeInfo was found before building the object. toJson writes all three keys in a fixed order,
 * and a top-level JSON null maps to a null value in both directions.
 */
package jp.co.melneren.mobility.service.api.central.model.auth

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRequestApplicationAuthenticationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestApplicationAuthentication>("KotshiJsonAdapter(RequestApplicationAuthentication)") {

    /**
     * Looked up once per adapter instance from the Moshi passed in, so nested typeInfo parsing
     * follows whatever adapter that instance has registered for TypeInfo.
     */
    private val requestApplicationAuthenticationTypeInfoAdapter = moshi.adapter<RequestApplicationAuthentication.TypeInfo>(RequestApplicationAuthentication.TypeInfo::class.java)

    /**
     * Positions in this list are the case labels in fromJson: 0 is typeInfo, 1 is X-User-Passport
     * and 2 is accessToken. Reordering the list without changing the when branches would send
     * values to the wrong fields.
     */
    private val options = JsonReader.Options.of("typeInfo", "X-User-Passport", "accessToken")

    override fun fromJson(reader: JsonReader): RequestApplicationAuthentication? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var missingProperty: StringBuilder? = null
        reader.beginObject()
        var typeInfo: RequestApplicationAuthentication.TypeInfo? = null
        var passport: String? = null
        var accessToken: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the value is JSON null, the nested adapter can return null here, and that
                    // case is reported as missing below.
                    typeInfo = requestApplicationAuthenticationTypeInfoAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null leaves passport null instead of failing. If the key appears
                    // twice, a later string overwrites an earlier one.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else passport = reader.nextString()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else accessToken = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // typeInfo is the only required field. The error names the Kotlin property type together
        // with its JSON key typeInfo.
        if (typeInfo == null) {
            missingProperty = missingProperty.appendNullableError("type", "typeInfo")
        }
        // reader.path is read after endObject, so the location in the message is this object's
        // path.
        if (missingProperty != null) throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        return RequestApplicationAuthentication(
                type = typeInfo!!,
                passport = passport,
                accessToken = accessToken
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestApplicationAuthentication?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("typeInfo")
        requestApplicationAuthenticationTypeInfoAdapter.toJson(writer, value.type)
        writer.name("X-User-Passport")
        // A null passport is passed to writer.value, and the writer's serializeNulls setting
        // decides whether the pair is written as null or dropped.
        writer.value(value.passport)
        writer.name("accessToken")
        writer.value(value.accessToken)
        writer.endObject()
    }
}
