/*
 * Reads and writes ResponseGetToken as a JSON object with the keys resultCode and tokenObject. The
 * string list and the nested token object go to adapters taken from the Moshi instance. fromJson
 * accepts keys in any order and skips unknown ones. It throws JsonDataException only when
 * resultCode ends up null, while a missing tokenObject simply stays null. For a non-null value,
 * toJson writes both keys and hands a null token object to its adapter.
 */
package jp.co.melneren.mobility.service.api.gmo.model

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ResponseGetTokenJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetToken>("KotshiJsonAdapter(ResponseGetToken)") {
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
    /**
     * Looked up once at construction, so the nested object follows whatever rules its own adapter
     * enforces.
     */
    private val tokenObjectAdapter: JsonAdapter<ResponseGetToken.TokenObject> = moshi.adapter(ResponseGetToken.TokenObject::class.javaObjectType)
    /**
     * The order of names fixes the index that selectName returns: 0 is resultCode and 1 is
     * tokenObject.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "resultCode",
      "tokenObject"
    )

    override fun fromJson(reader: JsonReader): ResponseGetToken? {
        // A top-level JSON null yields a null result rather than an error.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var missingProperty: StringBuilder? = null
        var local_resultCode: List<String>? = null
        var local_tokenObject: ResponseGetToken.TokenObject? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> local_resultCode = listAdapter.fromJson(reader)
                1 -> local_tokenObject = tokenObjectAdapter.fromJson(reader)
                -1 -> {
                  // Unknown keys are consumed together with their values so the loop can move on
                  // to the next name.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing name is collected so that the exception below reports it together with the
        // reader path.
        if (local_resultCode == null) {
            missingProperty = missingProperty.appendNullableError("resultCode")
        }
        if (missingProperty != null) {
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The !! cannot fail here, because a null resultCode has already thrown above.
        return ResponseGetToken(
            resultCode = local_resultCode!!,
            tokenObjectNullable = local_tokenObject
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseGetToken?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("resultCode")
        listAdapter.toJson(writer, value_.resultCode)
        writer.name("tokenObject")
        tokenObjectAdapter.toJson(writer, value_.tokenObjectNullable)
        writer.endObject()
    }
}
