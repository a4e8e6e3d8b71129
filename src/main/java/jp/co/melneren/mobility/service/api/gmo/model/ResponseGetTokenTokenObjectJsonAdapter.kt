/*
 * Converts ResponseGetToken.TokenObject to and from a JSON object in which the key token maps to
 * the tokenList property, next to toBeExpiredAt and maskedCardNo. fromJson accepts keys in any
 * order and ignores unknown ones. A JSON null for either string is treated like an absent key. All
 * three fields are required, and every missing one is reported in a single JsonDataException.
 * toJson writes the same three keys back under their JSON names.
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

class ResponseGetTokenTokenObjectJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetToken.TokenObject>("KotshiJsonAdapter(ResponseGetToken.TokenObject)") {
    private val tokenListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
    /**
     * selectName returns indices in this order: 0 is token, 1 is toBeExpiredAt, 2 is maskedCardNo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "token",
      "toBeExpiredAt",
      "maskedCardNo"
    )

    override fun fromJson(reader: JsonReader): ResponseGetToken.TokenObject? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var missingProperty: StringBuilder? = null
        var local_tokenList: List<String>? = null
        var local_toBeExpiredAt: String? = null
        var local_maskedCardNo: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> local_tokenList = tokenListAdapter.fromJson(reader)
                // A null is skipped instead of read, which leaves the local null so the required
                // check below reports it.
                1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_toBeExpiredAt = reader.nextString()
                2 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else local_maskedCardNo = reader.nextString()
                -1 -> {
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (local_tokenList == null) {
            // Both the property name and its JSON key are passed, so the message can name
            // tokenList as well as token.
            missingProperty = missingProperty.appendNullableError("tokenList", "token")
        }
        if (local_toBeExpiredAt == null) {
            missingProperty = missingProperty.appendNullableError("toBeExpiredAt")
        }
        if (local_maskedCardNo == null) {
            missingProperty = missingProperty.appendNullableError("maskedCardNo")
        }
        // This is checked only after all three fields are examined. For example, an object holding
        // only token reports both toBeExpiredAt and maskedCardNo in one exception.
        if (missingProperty != null) {
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        return ResponseGetToken.TokenObject(
            tokenList = local_tokenList!!,
            toBeExpiredAt = local_toBeExpiredAt!!,
            maskedCardNo = local_maskedCardNo!!
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseGetToken.TokenObject?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("token")
        tokenListAdapter.toJson(writer, value_.tokenList)
        writer.name("toBeExpiredAt")
        writer.value(value_.toBeExpiredAt)
        writer.name("maskedCardNo")
        writer.value(value_.maskedCardNo)
        writer.endObject()
    }
}
