/*
 * Turns one related-link entry, a sort number plus text and url strings, into its Kotlin object
 * and back. fromJson reads the three known keys and skips the rest. It throws a single
 * JsonDataException that names each key that was absent or null. toJson writes sort, text and url
 * in that order.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseApplicationConfig_AppConfig_RelatedLinksJsonAdapter :
    NamedJsonAdapter<ResponseApplicationConfig.AppConfig.RelatedLinks>(
        "KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.RelatedLinks)"
    ) {
    /**
     * The index of each name in this list is the branch number in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("sort", "text", "url")
    override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppConfig.RelatedLinks? {
        if (reader.peek() === NULL) return reader.nextNull()
        reader.beginObject()
        // sort is a primitive Int that starts at 0, so sortIsSet records whether the key was
        // actually read. For example, "sort": 0 passes the check, but a missing sort key fails it
        // even though the local is also 0.
        var sortIsSet = false
        var sort = 0
        var text: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Moshi's nextInt throws when the number is not an integer that fits an Int, for
                // example 1.5.
                0 -> if(reader.peek() === NULL) { reader.skipValue() } else { sort = reader.nextInt(); sortIsSet = true }
                1 -> if(reader.peek() === NULL) { reader.skipValue() } else { text = reader.nextString() }
                2 -> if(reader.peek() === NULL) { reader.skipValue() } else { url = reader.nextString() }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        // Collect the required properties that were absent or null.
        var errorBuilder: StringBuilder? = null
        // sort is checked by its flag and text and url by null, yet all three report through the
        // same builder, so the message can name any mix of them.
        if (!sortIsSet) {
            errorBuilder = errorBuilder.appendNullableError("sort")
        }
        if (text == null) {
            errorBuilder = errorBuilder.appendNullableError("text")
        }
        if (url == null) {
            errorBuilder = errorBuilder.appendNullableError("url")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        return ResponseApplicationConfig.AppConfig.RelatedLinks(
            sort = sort,
            text = text!!,
            url = url!!
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppConfig.RelatedLinks?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("sort")
        writer.value(value.sort)
        writer.name("text")
        writer.value(value.text)
        writer.name("url")
        writer.value(value.url)
        writer.endObject()
    }

}
