/*
 * Reads and writes the result message object with Moshi. "resultType" goes to the enum's adapter,
 * while the integer code and the description are handled directly. Reading collects each field by
 * key and skips unknown keys. It then checks that all three fields were supplied and throws one
 * JsonDataException that lists every missing field along with the reader path. Writing emits the
 * three fields in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for ResponseMessage.
 */
internal class KotshiResponseMessageJsonAdapter(moshi : Moshi) : NamedJsonAdapter<ResponseMessage>("KotshiJsonAdapter(ResponseMessage)") {

    private val responseMessageResultTypeAdapter : JsonAdapter<ResponseMessageResultType?> = moshi.adapter(ResponseMessageResultType::class.java)

    private val options : JsonReader.Options = JsonReader.Options.of("resultType", "messageCode", "messageDescription")

    override fun fromJson(reader: JsonReader): ResponseMessage? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var resultType : ResponseMessageResultType? = null
        // messageCode is a primitive that defaults to 0, so hasMessageCodeSet is what tells a real
        // code of 0 apart from an absent key.
        var messageCode : Int = 0
        var hasMessageCodeSet : Boolean = false
        var messageDescription : String? = null
        var errors : StringBuilder? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resultType = responseMessageResultTypeAdapter.fromJson(reader)
                1 -> {
                    // A JSON null is consumed but leaves the flag false, so a null code is later
                    // reported as missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws if the value cannot be read as an Int, for example 1.5.
                        messageCode = reader.nextInt()
                        hasMessageCodeSet = true
                    }
                }
                2 -> {
                    // A null description is consumed without being stored, so it counts as missing
                    // in the checks below.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        messageDescription = reader.nextString()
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

        // These checks run only after the whole object is read, so errors accumulate: if
        // resultType and messageDescription are both absent, one exception names both.
        if (resultType == null) {
            errors = errors.appendNullableError("resultType")
        }

        if (!hasMessageCodeSet) {
            errors = errors.appendNullableError("messageCode")
        }

        if (messageDescription == null) {
            errors = errors.appendNullableError("messageDescription")
        }

        if (errors != null) throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())

        // The assertions cannot fail, because any null required field has already thrown above.
        return ResponseMessage(
                resultType = resultType!!,
                messageCode = messageCode,
                messageDescription = messageDescription!!
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseMessage?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("resultType")
        responseMessageResultTypeAdapter.toJson(writer, value.resultType)

        writer.name("messageCode")
        writer.value(value.messageCode)

        writer.name("messageDescription")
        writer.value(value.messageDescription)

        writer.endObject()
    }

}
