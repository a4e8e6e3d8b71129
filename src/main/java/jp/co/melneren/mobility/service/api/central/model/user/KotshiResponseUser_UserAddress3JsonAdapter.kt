/*
 * Maps ResponseUser.UserAddress3 to and from a JSON object with the keys address3, requiredFlag
 * and licenceUpdateFlag. A JSON null at the top level gives null in both directions. Parsing fills
 * local variables while it walks the keys, and then requires both booleans to have been given
 * non-null values. If either is missing, it throws one JsonDataException that lists the missing
 * ones with the reader's path. address3 is optional. Writing emits all three fields in a fixed
 * order.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseUser_UserAddress3JsonAdapter : NamedJsonAdapter<ResponseUser.UserAddress3>("KotshiJsonAdapter(ResponseUser.UserAddress3)") {
    /**
     * The when cases in fromJson are these indices, 0 to 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address3", "requiredFlag", "licenceUpdateFlag")

    override fun fromJson(reader: JsonReader): ResponseUser.UserAddress3? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var address3: String? = null
        var requiredFlag = false
        var requiredFlagSet = false
        var licenceUpdateFlag = false
        var licenceUpdateFlagSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If address3 is sent as null after an earlier string value, the earlier value
                    // is kept, because continue skips the assignment.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    address3 = reader.nextString()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    requiredFlag = reader.nextBoolean()
                    requiredFlagSet = true
                }
                2 -> {
                    // A missing licenceUpdateFlag and a null one end up identical, because both
                    // leave licenceUpdateFlagSet false.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    licenceUpdateFlag = reader.nextBoolean()
                    licenceUpdateFlagSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before validation, so reader.path in the error message points past this
        // object rather than at a field inside it.
        reader.endObject()
        var nullContainer: StringBuilder? = null
        if (!requiredFlagSet) {
            nullContainer = nullContainer.appendNullableError("requiredFlag")
        }
        if (!licenceUpdateFlagSet) {
            nullContainer = nullContainer.appendNullableError("licenceUpdateFlag")
        }
        // For example, {"address3":null} sets neither flag, so the message lists requiredFlag and
        // licenceUpdateFlag together instead of stopping at the first.
        if (nullContainer != null) {
            throw JsonDataException(
                StringBuilder(nullContainer)
                    .append(" (at path ")
                    .append(reader.path)
                    .append(')')
                    .toString()
            )
        }
        return ResponseUser.UserAddress3(
            address3 = address3,
            requiredFlag = requiredFlag,
            licenceUpdateFlag = licenceUpdateFlag,
        )
    }

    /**
     * Field order in the output is fixed here and independent of the order in which fromJson
     * received the keys.
     */
    override fun toJson(writer: JsonWriter, value: ResponseUser.UserAddress3?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("address3")
        writer.value(value.address3)
        writer.name("requiredFlag")
        writer.value(value.requiredFlag)
        writer.name("licenceUpdateFlag")
        writer.value(value.licenceUpdateFlag)
        writer.endObject()
    }
}
