/*
 * Reads and writes ResponseUser.DenialDescription, a JSON object with one required string,
 * denialDescription. In both directions the string goes through the adapter that Moshi provides
 * for String qualified with En2LineFeedString. Whatever that qualified adapter does to the text
 * therefore applies in both fromJson and toJson.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import java.io.IOException
import jp.co.melneren.mobility.service.service.json.adapter.En2LineFeedString
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiResponseUser_DenialDescriptionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseUser.DenialDescription>("KotshiJsonAdapter(ResponseUser.DenialDescription)") {

    /**
     * Passing the annotation class to moshi.adapter requests the adapter for String carrying that
     * qualifier, not Moshi's plain String adapter.
     */
    private val en2LineFeedStringStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, En2LineFeedString::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("denialDescription")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseUser.DenialDescription? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var errorBuilder: StringBuilder? = null
        var denialDescription: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The qualified delegate's result is stored directly; if it returns null, the
                    // check after the loop reports denialDescription as missing.
                    denialDescription = en2LineFeedStringStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // A missing key and a null result give the same error. For example, an empty object {}
        // throws a JsonDataException naming denialDescription, followed by the reader's path.
        if (denialDescription == null) {
            errorBuilder = errorBuilder.appendNullableError("denialDescription")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
        }
        return ResponseUser.DenialDescription(denialDescription!!)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseUser.DenialDescription?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("denialDescription")
        en2LineFeedStringStringAdapter.toJson(writer, value.denialDescription)
        writer.endObject()
        
    }
}
