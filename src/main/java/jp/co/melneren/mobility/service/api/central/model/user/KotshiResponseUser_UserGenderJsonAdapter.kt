/*
 * Maps ResponseUser.UserGender to and from a JSON object with the keys gender, requiredFlag and
 * licenceUpdateFlag. Reading and writing gender is delegated to the Gender adapter that the given
 * Moshi supplies. The booleans are handled by the reader and writer directly. fromJson tracks
 * whether each boolean arrived with a non-null value, and after endObject throws a single
 * JsonDataException naming every flag that did not. gender itself is not validated and may remain
 * null.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.service.enumeration.user.Gender
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseUser_UserGenderJsonAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<ResponseUser.UserGender>("KotshiJsonAdapter(ResponseUser.UserGender)") {
    /**
     * Gender values are converted only by this adapter, so the JSON representation of Gender is
     * whatever the given Moshi provides.
     */
    private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java)
    private val options: JsonReader.Options = JsonReader.Options.of("gender", "requiredFlag", "licenceUpdateFlag")

    override fun fromJson(reader: JsonReader): ResponseUser.UserGender? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var gender: Gender? = null
        var requiredFlag = false
        var requiredFlagSet = false
        var licenceUpdateFlag = false
        var licenceUpdateFlagSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under gender is passed to genderAdapter rather than skipped, so how
                // null is treated depends on that adapter.
                0 -> gender = genderAdapter.fromJson(reader)

                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    requiredFlag = reader.nextBoolean()
                    requiredFlagSet = true
                }
                // The same pattern is used as for requiredFlag. Null is swallowed and the Set
                // marker stays false, which turns into an error after the loop.
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    licenceUpdateFlag = reader.nextBoolean()
                    licenceUpdateFlagSet = true
                }
                -1 -> {
                    // This is needed because selectName leaves an unmatched name unconsumed.
                    // Without it, skipValue would act on the name instead of its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var nullContainer: StringBuilder? = null
        // For example, {"gender":...,"licenceUpdateFlag":false} leaves requiredFlag unset. The
        // error then names requiredFlag, even though false was a valid value for the other flag.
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
        return ResponseUser.UserGender(
            gender = gender,
            requiredFlag = requiredFlag,
            licenceUpdateFlag = licenceUpdateFlag,
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseUser.UserGender?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("gender")
        // gender is written through the same adapter used for reading, which keeps the two
        // directions consistent.
        genderAdapter.toJson(writer, value.gender)
        writer.name("requiredFlag")
        writer.value(value.requiredFlag)
        writer.name("licenceUpdateFlag")
        writer.value(value.licenceUpdateFlag)
        writer.endObject()
    }
}
