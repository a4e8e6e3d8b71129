/*
 * Maps the LicenceNumberInfo JSON object, which holds an optional licence number string and two
 * required booleans, to and from its Kotlin class. fromJson collects values by name and drops
 * unknown names. It raises one JsonDataException that lists each required flag still missing.
 * toJson writes the three names in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class KotshiResponseUser_LicenceInfo_LicenceNumberInfoJsonAdapter : NamedJsonAdapter<ResponseUser.LicenceInfo.LicenceNumberInfo>("KotshiJsonAdapter(ResponseUser.LicenceInfo.LicenceNumberInfo)") {
    /**
     * Branch numbers in fromJson follow this order: 0 is licenceNumber, 1 is requiredFlag and 2 is
     * licenceUpdateFlag.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("licenceNumber", "requiredFlag",
            "licenceUpdateFlag")

    override fun fromJson(reader: JsonReader): ResponseUser.LicenceInfo.LicenceNumberInfo? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var licenceNumberValue: String? = null
        var requiredFlagValue: Boolean? = null
        var licenceUpdateFlagValue: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for licenceNumber is consumed and leaves it null, which is accepted.
                // nextString turns a JSON number into its text, while an object or array makes it
                // throw.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    licenceNumberValue = reader.nextString()
                }
                // A null requiredFlag is skipped rather than read, so it ends in the
                // missing-property error below, the same as an absent one.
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
        // Only the two flags are checked, so a body with licenceNumber alone fails and names both
        // requiredFlag and licenceUpdateFlag.
        if (requiredFlagValue == null) {
            errorBuilder = errorBuilder.appendNullableError("requiredFlag")
        }
        if (licenceUpdateFlagValue == null) {
            errorBuilder = errorBuilder.appendNullableError("licenceUpdateFlag")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        return ResponseUser.LicenceInfo.LicenceNumberInfo(
                licenceNumber = licenceNumberValue,
                requiredFlag = requiredFlagValue!!,
                licenceUpdateFlag = licenceUpdateFlagValue!!
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ResponseUser.LicenceInfo.LicenceNumberInfo?) {
        if (`value` == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            // A null licenceNumber is written through value(String?), giving JSON null, or no
            // entry at all when the writer omits nulls.
            writer.name("licenceNumber").value(`value`.licenceNumber)
            writer.name("requiredFlag")
            writer.value(`value`.requiredFlag)
            writer.name("licenceUpdateFlag")
            writer.value(`value`.licenceUpdateFlag)
            writer.endObject()
        }
    }
}
