/*
 * Reads and writes the generic response envelope with Moshi. The "data" and "errData" values go to
 * adapters built from the two supplied type arguments, and "message" goes to the ResponseMessage
 * adapter. Reading matches each key against a fixed name table, skips unknown keys and requires
 * only "message". Writing emits all three keys in the same order and passes null payloads on to
 * their adapters.
 */
package jp.co.melneren.mobility.service.api.central.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import java.lang.reflect.Type

/**
 * JsonAdapter for ResponseCentral.
 */
internal class KotshiResponseCentralJsonAdapter<T : Any, E : Any>(moshi : Moshi, types : Array<Type>) : NamedJsonAdapter<ResponseCentral<T, E>>("KotshiJsonAdapter(ResponseCentral)") {

    /**
     * The types array must hold T's type at index 0 and E's type at index 1; a shorter array fails
     * here with an index error.
     */
    private val tAdapter : JsonAdapter<T> = moshi.adapter(types[0])
    private val eAdapter : JsonAdapter<E> = moshi.adapter(types[1])
    private val responseMessageAdapter : JsonAdapter<ResponseMessage?> = moshi.adapter(ResponseMessage::class.java)

    /**
     * selectName returns index 0, 1 or 2 from this list to pick a branch below, so the names and
     * the branches must stay in the same order.
     */
    private val options : JsonReader.Options = JsonReader.Options.of("data", "errData", "message")

    override fun fromJson(reader: JsonReader): ResponseCentral<T, E>? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var data : T? = null
        var errData : E? = null
        var message : ResponseMessage? = null
        var errors : StringBuilder? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = tAdapter.fromJson(reader)
                1 -> errData = eAdapter.fromJson(reader)
                2 -> message = responseMessageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing key and an explicit JSON null both leave message null, and both are reported
        // as a missing required value.
        if (message == null) {
            errors = errors.appendNullableError("message")
        }

        if (errors != null) throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())

        // The non-null assertion cannot fail, because a null message has already thrown above.
        return ResponseCentral(
                dataNullable = data,
                errorDataNullable = errData,
                message = message!!
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseCentral<T, E>?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("data")
        tAdapter.toJson(writer, value.dataNullable)

        writer.name("errData")
        eAdapter.toJson(writer, value.errorDataNullable)

        writer.name("message")
        responseMessageAdapter.toJson(writer, value.message)

        writer.endObject()
    }

}
