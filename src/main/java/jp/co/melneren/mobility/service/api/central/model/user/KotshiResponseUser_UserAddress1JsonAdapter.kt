/*
 * Converts between ResponseUser.UserAddress1 and a JSON object with the keys address1,
 * requiredFlag and licenceUpdateFlag. fromJson accepts the keys in any order and skips unknown
 * keys. It records which of the two booleans received a value, and fails once, naming every flag
 * that was never set. address1 may be absent or null, and then stays null. toJson writes the same
 * three keys in a fixed order, so the flags it emits pass fromJson's check.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseUser_UserAddress1JsonAdapter : NamedJsonAdapter<ResponseUser.UserAddress1>("KotshiJsonAdapter(ResponseUser.UserAddress1)") {
    /**
     * Each name's position is the number that selectName returns, so the when branches 0, 1 and 2
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address1", "requiredFlag", "licenceUpdateFlag")

    override fun fromJson(reader: JsonReader): ResponseUser.UserAddress1? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var address1: String? = null
        var requiredFlag = false
        var requiredFlagSet = false
        var licenceUpdateFlag = false
        var licenceUpdateFlagSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is consumed and ignored, which leaves address1 null. A repeated
                    // non-null key overwrites the earlier value.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    address1 = reader.nextString()
                }
                1 -> {
                    // Skipping a null here leaves requiredFlagSet false, so an explicit null fails
                    // the same way as a missing key.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    requiredFlag = reader.nextBoolean()
                    requiredFlagSet = true
                }
                2 -> {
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
        reader.endObject()
        // For example, {"address1":"a","requiredFlag":true} leaves only licenceUpdateFlag unset,
        // so the thrown message names licenceUpdateFlag and then the reader's path.
        var nullContainer: StringBuilder? = null
        if (!requiredFlagSet) {
            nullContainer = nullContainer.appendNullableError("requiredFlag")
        }
        if (!licenceUpdateFlagSet) {
            nullContainer = nullContainer.appendNullableError("licenceUpdateFlag")
        }
        if (nullContainer != null) {
            throw JsonDataException(
                StringBuilder(nullContainer)
                    .append(" (at path ")
                    .append(reader.path)
                    .append(')')
                    .toString()
            )
        }
        return ResponseUser.UserAddress1(
            address1 = address1,
            requiredFlag = requiredFlag,
            licenceUpdateFlag = licenceUpdateFlag,
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseUser.UserAddress1?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("address1")
        writer.value(value.address1)
        writer.name("requiredFlag")
        writer.value(value.requiredFlag)
        writer.name("licenceUpdateFlag")
        writer.value(value.licenceUpdateFlag)
        writer.endObject()
    }
}
