/*
 * Converts RequestApplicationConfig to and from a JSON object with the keys osType and
 * serviceType. Each value is handed to the Moshi adapter for OsType or RequestServiceType, and
 * both adapters are looked up once in the constructor. Reading accepts the keys in any order and
 * skips unknown names together with their values. A missing key is not an error: it falls back to
 * the value held by a RequestApplicationConfig built with no arguments.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.OsType
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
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
public class KotshiRequestApplicationConfigJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestApplicationConfig>("KotshiJsonAdapter(RequestApplicationConfig)") {
    private val osTypeAdapter: JsonAdapter<OsType> = moshi.adapter(OsType::class.javaObjectType)

    private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> = moshi.adapter(RequestServiceType::class.javaObjectType)

    /**
     * Positions in this table are the indexes selectName returns, so the order must match the when
     * branches in fromJson: 0 is osType and 1 is serviceType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("osType", "serviceType")

    override fun fromJson(reader: JsonReader): RequestApplicationConfig? {
        if (reader.peek() == JsonReader.Token.NULL) {
            // A JSON null produces a null config, and nextNull consumes the token so the reader
            // stays aligned for the caller.
            return reader.nextNull() as RequestApplicationConfig?
        }
        reader.beginObject()
        var osType: OsType? = null
        var serviceType: RequestServiceType? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> osType = osTypeAdapter.fromJson(reader)
                1 -> serviceType = requestServiceTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result = RequestApplicationConfig()
        // Only values that were read override the defaults. For example, an input holding only
        // osType keeps the default serviceType. A value that the delegate adapter returns as null
        // also keeps the default.
        result = result.copy(osType = osType ?: result.osType, serviceType = serviceType ?: result.serviceType)
        return result
    }

    override fun toJson(writer: JsonWriter, value: RequestApplicationConfig?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("osType")
        osTypeAdapter.toJson(writer, value.osType)
        writer.name("serviceType")
        requestServiceTypeAdapter.toJson(writer, value.serviceType)
        writer.endObject()
    }
}
