/*
 * Converts ResponseUser.UserBirthday to and from a JSON object with the keys birthday,
 * requiredFlag and licenceUpdateFlag. The birthday value is delegated in both directions to a
 * LocalDate adapter taken from the supplied Moshi, so that adapter decides the date format and how
 * null is handled. The two booleans are read directly. After the object closes, both must have
 * been given non-null values, or one JsonDataException lists the flags that are missing. Unknown
 * keys are skipped.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDate
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseUser_UserBirthdayJsonAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<ResponseUser.UserBirthday>("KotshiJsonAdapter(ResponseUser.UserBirthday)") {
    /**
     * This adapter is looked up once at construction, and both fromJson and toJson reuse it for
     * every birthday value.
     */
    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java)
    private val options: JsonReader.Options = JsonReader.Options.of("birthday", "requiredFlag", "licenceUpdateFlag")

    override fun fromJson(reader: JsonReader): ResponseUser.UserBirthday? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var birthday: LocalDate? = null
        var requiredFlag = false
        var requiredFlagSet = false
        var licenceUpdateFlag = false
        var licenceUpdateFlagSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, unlike the boolean branches. The raw value,
                // including a JSON null, goes straight to localDateAdapter, and its result is
                // stored as is.
                0 -> birthday = localDateAdapter.fromJson(reader)
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    requiredFlag = reader.nextBoolean()
                    // Only reaching this line marks the flag as present. An explicit null skips it
                    // via continue.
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
        var nullContainer: StringBuilder? = null
        // A missing birthday is not checked. Only the two flags can cause the exception.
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
        return ResponseUser.UserBirthday(
            birthday = birthday,
            requiredFlag = requiredFlag,
            licenceUpdateFlag = licenceUpdateFlag,
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseUser.UserBirthday?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("birthday")
        // The value is written through the same adapter that parses it, so the written date
        // matches what fromJson expects.
        localDateAdapter.toJson(writer, value.birthday)
        writer.name("requiredFlag")
        writer.value(value.requiredFlag)
        writer.name("licenceUpdateFlag")
        writer.value(value.licenceUpdateFlag)
        writer.endObject()
    }
}
