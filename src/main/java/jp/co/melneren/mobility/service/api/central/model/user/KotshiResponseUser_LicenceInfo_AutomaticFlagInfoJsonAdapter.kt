/*
 * Reads and writes the AutomaticFlagInfo object of three booleans. automaticFlag may be absent or
 * null, but requiredFlag and licenceUpdateFlag must be present and non-null. fromJson gathers
 * values by name, skips unknown names, and reports every missing required flag in one
 * JsonDataException. toJson writes all three names in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class KotshiResponseUser_LicenceInfo_AutomaticFlagInfoJsonAdapter : NamedJsonAdapter<ResponseUser.LicenceInfo.AutomaticFlagInfo>("KotshiJsonAdapter(ResponseUser.LicenceInfo.AutomaticFlagInfo)") {
    private val options: JsonReader.Options = JsonReader.Options.of("automaticFlag", "requiredFlag",
            "licenceUpdateFlag")

    override fun fromJson(reader: JsonReader): ResponseUser.LicenceInfo.AutomaticFlagInfo? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var automaticFlagValue: Boolean? = null
        var requiredFlagValue: Boolean? = null
        var licenceUpdateFlagValue: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is consumed and leaves the slot as it was, so
                // {"automaticFlag": null} ends with automaticFlag null, while a null for either
                // required flag leads to the error below; any other non-boolean token makes
                // nextBoolean throw.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    automaticFlagValue = reader.nextBoolean()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    requiredFlagValue = reader.nextBoolean()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    licenceUpdateFlagValue = reader.nextBoolean()
                }
                else -> { reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect every missing required property before failing
        var errorBuilder: StringBuilder? = null
        // automaticFlag has no check here, so its absence is accepted and passed through as null.
        if (requiredFlagValue == null) {
            errorBuilder = errorBuilder.appendNullableError("requiredFlag")
        }
        if (licenceUpdateFlagValue == null) {
            errorBuilder = errorBuilder.appendNullableError("licenceUpdateFlag")
        }
        if (errorBuilder != null) {
            // Example: an object holding only automaticFlag gets both required names appended, and
            // one exception reports both along with the path of this object.
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        return ResponseUser.LicenceInfo.AutomaticFlagInfo(
                automaticFlag = automaticFlagValue,
                requiredFlag = requiredFlagValue!!,
                licenceUpdateFlag = licenceUpdateFlagValue!!
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ResponseUser.LicenceInfo.AutomaticFlagInfo?) {
        if (`value` == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            // A null automaticFlag goes to value(Boolean?), which writes JSON null, or drops the
            // name as well when the writer is not serializing nulls.
            writer.name("automaticFlag").value(`value`.automaticFlag)
            writer.name("requiredFlag")
            writer.value(`value`.requiredFlag)
            writer.name("licenceUpdateFlag")
            writer.value(`value`.licenceUpdateFlag)
            writer.endObject()
        }
    }
}
