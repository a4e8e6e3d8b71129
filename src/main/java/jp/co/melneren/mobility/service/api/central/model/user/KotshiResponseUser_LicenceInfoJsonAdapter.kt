/*
 * Converts the JSON object for ResponseUser.LicenceInfo to and from its Kotlin form by handing
 * each of four nested objects to a Moshi adapter obtained once at construction. fromJson reads the
 * properties in any order into local slots and ignores unknown names. It then throws a single
 * JsonDataException if any slot is still null. toJson writes the four names in a fixed order and
 * lets the same nested adapters write each value. The fields are all val and never change after
 * construction, so one instance can be reused across reads and writes.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

public class KotshiResponseUser_LicenceInfoJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<ResponseUser.LicenceInfo>("KotshiJsonAdapter(ResponseUser.LicenceInfo)") {
    /**
     * Looked up from the Moshi passed in at construction, so if Moshi cannot supply an adapter for
     * the nested type, building this adapter fails rather than a later read.
     */
    private val responseUserLicenceInfoLicenceTypeCodeInfoAdapter:
            JsonAdapter<ResponseUser.LicenceInfo.LicenceTypeCodeInfo> =
    moshi.adapter(ResponseUser.LicenceInfo.LicenceTypeCodeInfo::class.java)

    private val responseUserLicenceInfoAutomaticFlagInfoAdapter:
            JsonAdapter<ResponseUser.LicenceInfo.AutomaticFlagInfo> =
    moshi.adapter(ResponseUser.LicenceInfo.AutomaticFlagInfo::class.java)

    private val responseUserLicenceInfoLicenceNumberInfoAdapter:
            JsonAdapter<ResponseUser.LicenceInfo.LicenceNumberInfo> =
    moshi.adapter(ResponseUser.LicenceInfo.LicenceNumberInfo::class.java)

    private val responseUserLicenceInfoLicenceExpirationDateInfoAdapter:
            JsonAdapter<ResponseUser.LicenceInfo.LicenceExpirationDateInfo> =
    moshi.adapter(ResponseUser.LicenceInfo.LicenceExpirationDateInfo::class.java)

    /**
     * The index of each name is its branch number in fromJson's when, so reordering these strings
     * without renumbering the branches would route values into the wrong slots.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("licenceTypeCodeInfo", "automaticFlagInfo", "licenceNumberInfo",
            "licenceExpirationDateInfo")

    override fun fromJson(reader: JsonReader): ResponseUser.LicenceInfo? {
        // A JSON null for the whole object yields null instead of an error, and nextNull consumes
        // that token so the caller's reader stays in step.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var licenceTypeCodeInfoValue: ResponseUser.LicenceInfo.LicenceTypeCodeInfo? = null
        var automaticFlagInfoValue: ResponseUser.LicenceInfo.AutomaticFlagInfo? = null
        var licenceNumberInfoValue: ResponseUser.LicenceInfo.LicenceNumberInfo? = null
        var licenceExpirationDateInfoValue: ResponseUser.LicenceInfo.LicenceExpirationDateInfo?
                = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, and a repeated known name simply
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // If the nested adapter returns null, the slot stays null and is reported below in
                // the same way as an absent property.
                0 -> licenceTypeCodeInfoValue = responseUserLicenceInfoLicenceTypeCodeInfoAdapter.fromJson(reader)
                1 -> automaticFlagInfoValue = responseUserLicenceInfoAutomaticFlagInfoAdapter.fromJson(reader)
                2 -> licenceNumberInfoValue = responseUserLicenceInfoLicenceNumberInfoAdapter.fromJson(reader)
                3 -> licenceExpirationDateInfoValue = responseUserLicenceInfoLicenceExpirationDateInfoAdapter.fromJson(reader)
                else -> {
                    // Both the unknown name and its whole value, nested objects included, are
                    // skipped so the loop resumes at the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect every missing property before failing
        var errorBuilder: StringBuilder? = null
        // Example: with automaticFlagInfo and licenceNumberInfo both absent, two of these checks
        // append their names to one builder, and a single exception lists both together.
        if (licenceTypeCodeInfoValue == null) {
            errorBuilder = errorBuilder.appendNullableError("licenceTypeCodeInfo")
        }
        if (automaticFlagInfoValue == null) {
            errorBuilder = errorBuilder.appendNullableError("automaticFlagInfo")
        }
        if (licenceNumberInfoValue == null) {
            errorBuilder = errorBuilder.appendNullableError("licenceNumberInfo")
        }
        if (licenceExpirationDateInfoValue == null) {
            errorBuilder = errorBuilder.appendNullableError("licenceExpirationDateInfo")
        }
        if (errorBuilder != null) {
            // reader.path is read after endObject, so it gives the place of this object within the
            // surrounding document.
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // The !! cannot fail here because any null slot has already caused the throw above.
        return ResponseUser.LicenceInfo(
                licenceTypeCodeInfo = licenceTypeCodeInfoValue!!,
                automaticFlagInfo = automaticFlagInfoValue!!,
                licenceNumberInfo = licenceNumberInfoValue!!,
                licenceExpirationDateInfo = licenceExpirationDateInfoValue!!
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ResponseUser.LicenceInfo?) {
        if (`value` == null) {
            writer.nullValue()
        } else {
            // Names are written in a fixed order whatever order they were read in, and each is
            // followed by the value that the matching nested adapter writes.
            writer.beginObject()
            writer.name("licenceTypeCodeInfo")
            responseUserLicenceInfoLicenceTypeCodeInfoAdapter.toJson(writer, `value`.licenceTypeCodeInfo)
            writer.name("automaticFlagInfo")
            responseUserLicenceInfoAutomaticFlagInfoAdapter.toJson(writer, `value`.automaticFlagInfo)
            writer.name("licenceNumberInfo")
            responseUserLicenceInfoLicenceNumberInfoAdapter.toJson(writer, `value`.licenceNumberInfo)
            writer.name("licenceExpirationDateInfo")
            responseUserLicenceInfoLicenceExpirationDateInfoAdapter.toJson(writer, `value`.licenceExpirationDateInfo)
            writer.endObject()
        }
    }
}
