/*
 * Converts ResponseGetSkbStatus to and from JSON, mapping keyRefreshFlag to needRefreshKey and
 * keyValidFlag to isLatestKey. fromJson reads both booleans in one pass and tracks with flags
 * whether each was actually seen. It throws if either is absent or null. toJson writes both flags
 * back under their JSON names.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Takes no Moshi instance, because both fields are plain booleans read and written directly.
 */
class KotshiResponseGetSkbStatusJsonAdapter : NamedJsonAdapter<ResponseGetSkbStatus>("KotshiJsonAdapter(ResponseGetSkbStatus)") {

    private val options: JsonReader.Options = JsonReader.Options.of("keyRefreshFlag", "keyValidFlag")

    override fun fromJson(reader: JsonReader): ResponseGetSkbStatus? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<ResponseGetSkbStatus>()
        }

        // Booleans default to false, which is also a legal value, so the has-flags beside them
        // decide presence. {"keyRefreshFlag":false} still fails, because keyValidFlag was never
        // seen.
        var needRefreshKey = false
        var hasNeedRefreshKey = false
        var isLatestKey = false
        var hasIsLatestKey = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean throws unless the value is a literal true or false, so a
                        // quoted "true" or the number 1 is rejected.
                        needRefreshKey = reader.nextBoolean()
                        hasNeedRefreshKey = true
                    }
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isLatestKey = reader.nextBoolean()
                        hasIsLatestKey = true
                    }
                }

                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var _missingErrors: StringBuilder? = null
        if (!hasNeedRefreshKey) _missingErrors = _missingErrors.appendNullableError("needRefreshKey", "keyRefreshFlag")
        if (!hasIsLatestKey) _missingErrors = _missingErrors.appendNullableError("isLatestKey", "keyValidFlag")
        // A single exception names each missing flag, so a body of {} reports both of them.
        if (_missingErrors != null) throw JsonDataException(_missingErrors.append(" (at path ").append(reader.path).append(')').toString())

        val result = ResponseGetSkbStatus(
            needRefreshKey = needRefreshKey,
            isLatestKey = isLatestKey
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: ResponseGetSkbStatus?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("keyRefreshFlag")
        writer.value(value.needRefreshKey)
        writer.name("keyValidFlag")
        writer.value(value.isLatestKey)
        writer.endObject()
    }
}
