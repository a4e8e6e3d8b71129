/*
 * Converts a ResponseGetSkbKey to and from its JSON object using Moshi's streaming reader and
 * writer. fromJson walks the object's names once and keeps each recognised value in a local. It
 * then checks that both values are present before building the result. The nested oneTimeKeyInfo
 * object goes through a OneTimeKey adapter taken from the Moshi instance at construction. toJson
 * writes the same two names back in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseGetSkbKeyJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetSkbKey>("KotshiJsonAdapter(ResponseGetSkbKey)") {

    /**
     * Looked up once in the constructor, so the Moshi passed in must already be able to supply a
     * OneTimeKey adapter.
     */
    private val responseGetSkbKeyOneTimeKeyAdapter: JsonAdapter<ResponseGetSkbKey.OneTimeKey> = moshi.adapter(ResponseGetSkbKey.OneTimeKey::class.java)

    /**
     * Each position here is the branch number in fromJson: 0 is issueId and 1 is oneTimeKeyInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("issueId", "oneTimeKeyInfo")

    override fun fromJson(reader: JsonReader): ResponseGetSkbKey? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<ResponseGetSkbKey>()
        }

        var skbKeyIssueId: String? = null
        var oneTimeKey: ResponseGetSkbKey.OneTimeKey? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped rather than stored, so it is reported as missing.
                    // With duplicate names the last non-null value wins:
                    // {"issueId":"a","issueId":null} keeps "a".
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        skbKeyIssueId = reader.nextString()
                    }
                }

                1 -> {
                    oneTimeKey = responseGetSkbKeyOneTimeKeyAdapter.fromJson(reader)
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
        if (skbKeyIssueId == null) _missingErrors = _missingErrors.appendNullableError("skbKeyIssueId", "issueId")
        if (oneTimeKey == null) _missingErrors = _missingErrors.appendNullableError("oneTimeKeyInfo")
        // Every missing name is gathered into one message before the throw, so a single exception
        // lists each absent field followed by the reader's path.
        if (_missingErrors != null) throw JsonDataException(_missingErrors.append(" (at path ").append(reader.path).append(')').toString())

        val result = ResponseGetSkbKey(
            skbKeyIssueId = skbKeyIssueId!!,
            oneTimeKeyInfo = oneTimeKey!!
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: ResponseGetSkbKey?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("issueId")
        writer.value(value.skbKeyIssueId)
        writer.name("oneTimeKeyInfo")
        responseGetSkbKeyOneTimeKeyAdapter.toJson(writer, value.oneTimeKeyInfo)
        writer.endObject()
    }
}
