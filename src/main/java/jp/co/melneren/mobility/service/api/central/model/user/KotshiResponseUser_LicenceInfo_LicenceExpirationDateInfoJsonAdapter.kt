/*
 * Turns a JSON object into LicenceExpirationDateInfo by routing each known name to a slot,
 * delegating the date to a LocalDate adapter, and checking the two flags before construction.
 * toJson emits the same three names in a fixed order. The instance holds no state beyond that
 * adapter and the name table, so reads and writes do not affect each other.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Maps LicenceExpirationDateInfo. expirationDate is optional and converted by the adapter that
 * Moshi supplies for org.threeten.bp.LocalDate. The two flags are required.
 */
public class KotshiResponseUser_LicenceInfo_LicenceExpirationDateInfoJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<ResponseUser.LicenceInfo.LicenceExpirationDateInfo>("KotshiJsonAdapter(ResponseUser.LicenceInfo.LicenceExpirationDateInfo)") {
    /**
     * Fetched when this adapter is built, so a Moshi without a LocalDate adapter makes
     * construction fail rather than the first read.
     */
    private val localDateAdapter: JsonAdapter<org.threeten.bp.LocalDate> =
    moshi.adapter(org.threeten.bp.LocalDate::class.java)

    private val options: JsonReader.Options = JsonReader.Options.of("expirationDate", "requiredFlag",
            "licenceUpdateFlag")

    override fun fromJson(reader: JsonReader): ResponseUser.LicenceInfo.LicenceExpirationDateInfo? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var expirationDateValue: org.threeten.bp.LocalDate? = null
        var requiredFlagValue: Boolean? = null
        var licenceUpdateFlagValue: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever the LocalDate adapter returns, null included, is stored; expirationDate
                // has no presence check below, so an absent date yields null.
                0 -> expirationDateValue = localDateAdapter.fromJson(reader)
                // A JSON null here is consumed without setting the slot, so it counts as missing,
                // while a repeated non-null value overwrites the earlier one.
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
        // Example: an object with expirationDate and requiredFlag true but no licenceUpdateFlag
        // fails, with only licenceUpdateFlag named and this object's path appended.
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
        return ResponseUser.LicenceInfo.LicenceExpirationDateInfo(
                expirationDate = expirationDateValue,
                requiredFlag = requiredFlagValue!!,
                licenceUpdateFlag = licenceUpdateFlagValue!!
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ResponseUser.LicenceInfo.LicenceExpirationDateInfo?) {
        if (`value` == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("expirationDate")
            // expirationDate may be null, and what is written for it then depends on the LocalDate
            // adapter that Moshi supplied.
            localDateAdapter.toJson(writer, `value`.expirationDate)
            writer.name("requiredFlag")
            writer.value(`value`.requiredFlag)
            writer.name("licenceUpdateFlag")
            writer.value(`value`.licenceUpdateFlag)
            writer.endObject()
        }
    }
}
