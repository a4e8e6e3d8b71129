/*
 * Converts ResponseUser.UserMobileNumber to and from a JSON object with the keys mobileNumber,
 * requiredFlag and licenceUpdateFlag. fromJson reads each known key into a local variable, and
 * marks the two booleans as set only when they carry a non-null value. After the object closes, it
 * throws one JsonDataException that lists every unset flag plus the path; otherwise it builds the
 * model. mobileNumber is optional. toJson writes the three keys in fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseUser_UserMobileNumberJsonAdapter : NamedJsonAdapter<ResponseUser.UserMobileNumber>("KotshiJsonAdapter(ResponseUser.UserMobileNumber)") {
    /**
     * The index order here is what the when cases 0, 1 and 2 match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobileNumber", "requiredFlag", "licenceUpdateFlag")

    override fun fromJson(reader: JsonReader): ResponseUser.UserMobileNumber? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var mobileNumber: String? = null
        var requiredFlag = false
        var requiredFlagSet = false
        var licenceUpdateFlag = false
        var licenceUpdateFlagSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null mobileNumber is discarded, so the field ends up null, the same as
                    // when the key is absent.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    mobileNumber = reader.nextString()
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
                    // If this key appears twice, the later non-null value wins, and the flag stays
                    // marked as set.
                    licenceUpdateFlag = reader.nextBoolean()
                    licenceUpdateFlagSet = true
                }
                -1 -> {
                    // Unrecognised keys are dropped together with their whole value and do not
                    // affect validation.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var nullContainer: StringBuilder? = null
        // The checks run in a fixed order, so when both flags are missing the message lists
        // requiredFlag before licenceUpdateFlag.
        if (!requiredFlagSet) {
            nullContainer = nullContainer.appendNullableError("requiredFlag")
        }
        if (!licenceUpdateFlagSet) {
            nullContainer = nullContainer.appendNullableError("licenceUpdateFlag")
        }
        // For example, {"mobileNumber":"0"} produces a message naming both flags and then " (at
        // path …)".
        if (nullContainer != null) {
            throw JsonDataException(
                StringBuilder(nullContainer)
                    .append(" (at path ")
                    .append(reader.path)
                    .append(')')
                    .toString()
            )
        }
        return ResponseUser.UserMobileNumber(
            mobileNumber = mobileNumber,
            requiredFlag = requiredFlag,
            licenceUpdateFlag = licenceUpdateFlag,
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseUser.UserMobileNumber?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("mobileNumber")
        // writer.value receives the nullable string directly, so a null mobileNumber is handed to
        // the writer's own null handling.
        writer.value(value.mobileNumber)
        writer.name("requiredFlag")
        writer.value(value.requiredFlag)
        writer.name("licenceUpdateFlag")
        writer.value(value.licenceUpdateFlag)
        writer.endObject()
    }
}
