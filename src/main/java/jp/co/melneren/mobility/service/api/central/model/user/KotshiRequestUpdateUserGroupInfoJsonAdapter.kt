/*
 * Reads and writes RequestUpdateUserGroupInfo as a JSON object with one required string member,
 * "internalGroupCode". fromJson ignores other members and treats an explicit null like an absent
 * member. When no string was read, it throws JsonDataException naming the member and the reader
 * path. toJson writes the code back as a plain string.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRequestUpdateUserGroupInfoJsonAdapter :
    NamedJsonAdapter<RequestUpdateUserGroupInfo>("KotshiJsonAdapter(RequestUpdateUserGroupInfo)") {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "internalGroupCode"
    )

    override fun fromJson(reader: JsonReader): RequestUpdateUserGroupInfo? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        var internalGroupCode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // A JSON null is consumed but leaves internalGroupCode null, so
                // {"internalGroupCode":null} fails the check below exactly as {} does.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else internalGroupCode = reader.nextString()

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        var errorBuilder: StringBuilder? = null
        // appendNullableError takes the possibly null builder and returns one holding this
        // member's name; the path suffix is appended only once, after all checks.
        if (internalGroupCode == null) {
            errorBuilder = errorBuilder.appendNullableError("internalGroupCode")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }

        // The !! cannot throw here because the null case has already thrown above.
        val `result` = RequestUpdateUserGroupInfo(
            internalGroupCode = internalGroupCode!!
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: RequestUpdateUserGroupInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("internalGroupCode")
        writer.value(value.internalGroupCode)

        writer.endObject()
    }
}
