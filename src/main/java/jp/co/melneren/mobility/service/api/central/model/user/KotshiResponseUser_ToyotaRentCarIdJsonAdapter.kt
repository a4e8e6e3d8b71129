/*
 * Reads and writes the JSON object for the nested ResponseUser id record, which holds an optional
 * user id string and two required booleans. fromJson fills slots by name, skips unknown names, and
 * throws one JsonDataException that names every missing required flag with the object's path.
 * toJson writes the three names in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class KotshiResponseUser_ToyotaRentCarIdJsonAdapter : NamedJsonAdapter<ResponseUser.ToyotaRentCarId>("KotshiJsonAdapter(ResponseUser.ToyotaRentCarId)") {
    /**
     * Index 0 is the user id, 1 is requiredFlag and 2 is licenceUpdateFlag, matching the branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("toyotaRentCarUserId",
            "requiredFlag", "licenceUpdateFlag")

    override fun fromJson(reader: JsonReader): ResponseUser.ToyotaRentCarId? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var toyotaRentCarUserIdValue: String? = null
        var requiredFlagValue: Boolean? = null
        var licenceUpdateFlagValue: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null id is consumed and leaves the id null, which the result accepts; a
                // numeric id comes back from nextString as its text.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    toyotaRentCarUserIdValue = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // A repeated requiredFlag keeps the last non-null value, because a later null
                    // is skipped without clearing the slot.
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
        // Example: {"requiredFlag": false} passes this check but not the next one, so the
        // exception names licenceUpdateFlag alone; false counts as present.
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
        return ResponseUser.ToyotaRentCarId(
                toyotaRentCarUserId = toyotaRentCarUserIdValue,
                requiredFlag = requiredFlagValue!!,
                licenceUpdateFlag = licenceUpdateFlagValue!!
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ResponseUser.ToyotaRentCarId?) {
        if (`value` == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            // A null id is written as JSON null, or left out together with its name when the
            // writer omits nulls.
            writer.name("toyotaRentCarUserId").value(`value`.toyotaRentCarUserId)
            writer.name("requiredFlag")
            writer.value(`value`.requiredFlag)
            writer.name("licenceUpdateFlag")
            writer.value(`value`.licenceUpdateFlag)
            writer.endObject()
        }
    }
}
