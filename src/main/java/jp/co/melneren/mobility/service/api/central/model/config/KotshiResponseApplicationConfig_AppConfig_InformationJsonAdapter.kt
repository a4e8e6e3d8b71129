/*
 * Converts between JSON objects and ResponseApplicationConfig.AppConfig.Information values with
 * Moshi. All five properties are optional strings, so fromJson never reports missing fields, and
 * toJson writes each property back under the same key.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseApplicationConfig_AppConfig_InformationJsonAdapter : NamedJsonAdapter<ResponseApplicationConfig.AppConfig.Information>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.Information)") {
    /**
     * Indices follow this order in fromJson's branches. The key for siteUrl is lowercase
     * "siteurl", and toJson uses it too, so a JSON key "siteUrl" counts as unknown and is skipped.
     */
    private val options = JsonReader.Options.of("id",
            "title",
            "body",
            "siteurl",
            "contactAddress"
    )

    /**
     * Absent keys and JSON nulls both leave their property null; for a repeated key, the last
     * non-null value wins.
     */
    override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppConfig.Information? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var __id: String? = null
        var __title: String? = null
        var __body: String? = null
        var __siteUrl: String? = null
        var __contactAddress: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextString also returns a number token as its text, but it throws
                        // JsonDataException for an object, an array or a boolean.
                        __id = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __title = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __body = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __siteUrl = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        __contactAddress = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys, including any name whose casing differs from options, are
                    // dropped together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _result = ResponseApplicationConfig.AppConfig.Information(
                id = __id,
                title = __title,
                body = __body,
                siteUrl = __siteUrl,
                contactAddress = __contactAddress
        )
        return _result
    }

    /**
     * Null properties go through the writer's null handling, so when serializeNulls is off a null
     * property's key is left out of the output.
     */
    override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppConfig.Information?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("title")
        writer.value(value.title)
        writer.name("body")
        writer.value(value.body)
        writer.name("siteurl")
        writer.value(value.siteUrl)
        writer.name("contactAddress")
        writer.value(value.contactAddress)
        writer.endObject()
    }
}
