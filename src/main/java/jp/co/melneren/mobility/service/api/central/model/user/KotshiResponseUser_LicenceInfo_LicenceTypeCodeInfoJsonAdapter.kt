/*
 * Converts LicenceTypeCodeInfo between JSON and Kotlin, storing the JSON name licenceTypeCode in
 * the Kotlin property licenceType. fromJson reads an optional integer code, an optional name and
 * two required flags in any order. It ignores unknown names and throws once, listing each missing
 * flag. toJson maps licenceType back to licenceTypeCode, so a read followed by a write keeps the
 * JSON name.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class KotshiResponseUser_LicenceInfo_LicenceTypeCodeInfoJsonAdapter : NamedJsonAdapter<ResponseUser.LicenceInfo.LicenceTypeCodeInfo>("KotshiJsonAdapter(ResponseUser.LicenceInfo.LicenceTypeCodeInfo)") {
    /**
     * The position of each name is its branch number in fromJson, from 0 through 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("licenceTypeCode",
            "licenceTypeName", "requiredFlag", "licenceUpdateFlag")

    override fun fromJson(reader: JsonReader): ResponseUser.LicenceInfo.LicenceTypeCodeInfo? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var licenceTypeCodeValue: Int? = null
        var licenceTypeNameValue: String? = null
        var requiredFlagValue: Boolean? = null
        var licenceUpdateFlagValue: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // nextInt accepts only values that fit an Int without loss, so 3 reads but 3.5 or
                // a value beyond Int range throws JsonDataException; a JSON null is consumed and
                // leaves the code null.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    licenceTypeCodeValue = reader.nextInt()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    licenceTypeNameValue = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    requiredFlagValue = reader.nextBoolean()
                }
                // A null or absent licenceUpdateFlag leaves the slot null and leads to the error
                // below.
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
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
        // The code and the name are left unchecked. Example: {"licenceTypeCode": 1,
        // "requiredFlag": true} fails and names only licenceUpdateFlag.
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
        // The constructor parameter is licenceType, not licenceTypeCode; this is where the JSON
        // name and the Kotlin name differ.
        return ResponseUser.LicenceInfo.LicenceTypeCodeInfo(
                licenceType = licenceTypeCodeValue,
                licenceTypeName = licenceTypeNameValue,
                requiredFlag = requiredFlagValue!!,
                licenceUpdateFlag = licenceUpdateFlagValue!!
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ResponseUser.LicenceInfo.LicenceTypeCodeInfo?) {
        if (`value` == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            // The nullable code and name go through the nullable value overloads, so a null gives
            // JSON null, or no entry when nulls are not serialized.
            writer.name("licenceTypeCode").value(`value`.licenceType)
            writer.name("licenceTypeName").value(`value`.licenceTypeName)
            writer.name("requiredFlag")
            writer.value(`value`.requiredFlag)
            writer.name("licenceUpdateFlag")
            writer.value(`value`.licenceUpdateFlag)
            writer.endObject()
        }
    }
}
