/*
 * Converts ResponseApplicationAuthentication to and from a JSON object with the keys authInfo and
 * isExistMigrationData. The nested authInfo object is handed to the AuthInfo adapter from Moshi.
 * fromJson requires both keys with non-null values and gathers every missing one into a single
 * JsonDataException before building the object. toJson writes the nested object first and then the
 * boolean.
 */
package jp.co.melneren.mobility.service.api.central.model.auth

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseApplicationAuthenticationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseApplicationAuthentication>("KotshiJsonAdapter(ResponseApplicationAuthentication)") {

    private val responseApplicationAuthenticationAuthInfoAdapter = moshi.adapter<ResponseApplicationAuthentication.AuthInfo>(ResponseApplicationAuthentication.AuthInfo::class.java)

    private val options = JsonReader.Options.of("authInfo", "isExistMigrationData")

    override fun fromJson(reader: JsonReader): ResponseApplicationAuthentication? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var missingProperty: StringBuilder? = null
        reader.beginObject()
        var authInfo: ResponseApplicationAuthentication.AuthInfo? = null
        // A separate flag tracks whether the key was present. False is both the starting value and
        // a valid input, so the boolean alone cannot tell an absent key from an explicit false.
        var isExistMigrationData = false
        var isExistMigrationData_isSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authInfo = responseApplicationAuthenticationAuthInfoAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit null skips the value without setting the flag, so
                    // {"isExistMigrationData": null} is reported as missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isExistMigrationData = reader.nextBoolean()
                        isExistMigrationData_isSet = true
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null for authInfo also ends up here if the nested adapter returns null
        // for it.
        if (authInfo == null) {
            missingProperty = missingProperty.appendNullableError("authInfo")
        }
        if (!isExistMigrationData_isSet) {
            missingProperty = missingProperty.appendNullableError("isExistMigrationData")
        }
        // The message lists every missing name, followed by the object's path.
        if (missingProperty != null) throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        return ResponseApplicationAuthentication(
                authInfo = authInfo!!,
                isExistMigrationData = isExistMigrationData
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseApplicationAuthentication?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("authInfo")
        responseApplicationAuthenticationAuthInfoAdapter.toJson(writer, value.authInfo)
        writer.name("isExistMigrationData")
        writer.value(value.isExistMigrationData)
        writer.endObject()
    }
}
