/*
 * Reads and writes ResponseUser.UserAddress2 as a JSON object with the keys address2, requiredFlag
 * and licenceUpdateFlag. fromJson walks the object once and stores each known key in a local
 * variable. Both booleans also get a companion "Set" variable, which is checked after the object
 * closes. Missing or null booleans are collected into a single JsonDataException, while a missing
 * or null address2 is allowed. toJson emits the keys in declaration order without validating
 * anything.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseUser_UserAddress2JsonAdapter : NamedJsonAdapter<ResponseUser.UserAddress2>("KotshiJsonAdapter(ResponseUser.UserAddress2)") {
    /**
     * Reordering these names would send keys to the wrong when branch, because the branches match
     * on index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address2", "requiredFlag", "licenceUpdateFlag")

    override fun fromJson(reader: JsonReader): ResponseUser.UserAddress2? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var address2: String? = null
        var requiredFlag = false
        // The flag and its Set companion are separate because false is a legitimate value and
        // cannot signal absence.
        var requiredFlagSet = false
        var licenceUpdateFlag = false
        var licenceUpdateFlagSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Null is consumed here and never reaches nextString, which would reject a
                    // null token.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    address2 = reader.nextString()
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
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    licenceUpdateFlag = reader.nextBoolean()
                    licenceUpdateFlagSet = true
                }
                -1 -> {
                    // Unknown keys, including nested objects or arrays under them, are discarded
                    // whole by skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This stays null only when both flags were set. Otherwise it accumulates the missing
        // names in check order: requiredFlag first, then licenceUpdateFlag.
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
        return ResponseUser.UserAddress2(
            address2 = address2,
            requiredFlag = requiredFlag,
            licenceUpdateFlag = licenceUpdateFlag,
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseUser.UserAddress2?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("address2")
        writer.value(value.address2)
        writer.name("requiredFlag")
        writer.value(value.requiredFlag)
        writer.name("licenceUpdateFlag")
        writer.value(value.licenceUpdateFlag)
        writer.endObject()
    }
}
