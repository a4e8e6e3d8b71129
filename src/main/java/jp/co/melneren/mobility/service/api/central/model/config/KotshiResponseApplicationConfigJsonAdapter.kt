/*
 * Reads and writes ResponseApplicationConfig as a JSON object with a single key, appConfig, whose
 * nested object is parsed by the Moshi adapter for AppConfig obtained in the constructor. Unlike
 * the request adapter, appConfig is required. Once the object is fully consumed, a missing or null
 * appConfig is recorded in an error message, and a JsonDataException is thrown instead of
 * returning a result.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
    "DEPRECATION",
    "UNUSED_ANONYMOUS_PARAMETER",
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "NAME_SHADOWING",
    "UnusedImport"
)
public class KotshiResponseApplicationConfigJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseApplicationConfig>("KotshiJsonAdapter(ResponseApplicationConfig)") {
    private val responseApplicationConfigAppConfigAdapter: JsonAdapter<ResponseApplicationConfig.AppConfig> = moshi.adapter(ResponseApplicationConfig.AppConfig::class.javaObjectType)

    private val options: JsonReader.Options = JsonReader.Options.of("appConfig")

    override fun fromJson(reader: JsonReader): ResponseApplicationConfig? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull() as ResponseApplicationConfig?
        }
        reader.beginObject()
        var appConfig: ResponseApplicationConfig.AppConfig? = null
        // Collects the names of required properties that are absent. It stays null when nothing is
        // missing, and that null is the signal to build the result.
        var __missingProperties: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appConfig = responseApplicationConfigAppConfigAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check covers both an absent key and an explicit null, because either case leaves
        // appConfig null.
        if (appConfig == null) {
            __missingProperties = __missingProperties.appendNullableError("appConfig")
        }
        if (__missingProperties != null) {
            // The reader's path is appended after endObject, so the message points to where this
            // object sits in the input.
            __missingProperties.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(__missingProperties.toString())
        }
        // The !! cannot fail here, because a null appConfig has already thrown above.
        val result = ResponseApplicationConfig(appConfig = appConfig!!)
        return result
    }

    override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("appConfig")
        responseApplicationConfigAppConfigAdapter.toJson(writer, value.appConfig)
        writer.endObject()
    }
}
