/*
 * Converts a JSON object holding a registrationCode string and a boolean forceRegistrationFlag to
 * and from RequestApplyDrabeBex. fromJson reads the object's keys in one pass and keeps what the
 * two known names hold. Only after the object closes does it check for absent values, then either
 * throws or builds the instance. toJson writes both names back in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Reads and writes RequestApplyDrabeBex. Both fields are required when reading, and
 * unknown names are ignored.
 */
class KotshiRequestApplyDrabeBexJsonAdapter() : NamedJsonAdapter<RequestApplyDrabeBex>("KotshiJsonAdapter(RequestApplyDrabeBex)") { 
    /**
     * The index order here is what selectName returns and what the when branches test: 0 is
     * registrationCode and 1 is forceRegistrationFlag. A new name must be appended here together
     * with a branch for its index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("registrationCode",
        "forceRegistrationFlag")

    public override fun fromJson(reader: JsonReader): RequestApplyDrabeBex? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RequestApplyDrabeBex>()
        }

        reader.beginObject()
        // A Boolean has no spare value that means absent, so this flag, not the false default,
        // records whether forceRegistrationFlag was read.
        var forceRegistrationFlagIsSet = false

        var registrationCode: String? = null
        var forceRegistrationFlag: Boolean = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is consumed and dropped, so registrationCode stays null and is
                    // reported as missing below unless another occurrence of the key supplies a
                    // string.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        registrationCode = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        // nextBoolean accepts only the true and false tokens and throws otherwise,
                        // for example on the string "true".
                        forceRegistrationFlag = reader.nextBoolean()
                        forceRegistrationFlagIsSet = true
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Collect every missing field before failing
        var errorBuilder: StringBuilder? = null
        if (registrationCode == null) {
            errorBuilder = errorBuilder.appendNullableError("registrationCode")
        }
        if (!forceRegistrationFlagIsSet) {
            errorBuilder = errorBuilder.appendNullableError("forceRegistrationFlag")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }

        val _result = RequestApplyDrabeBex(
            registrationCode = registrationCode as String,
            forceRegistrationFlag = forceRegistrationFlag
        )
        return _result
    }

    public override fun toJson(writer: JsonWriter, value_: RequestApplyDrabeBex?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("registrationCode")
        writer.value(value_.registrationCode)
        writer.name("forceRegistrationFlag")
        writer.value(value_.forceRegistrationFlag)
        writer.endObject()
    }
}
