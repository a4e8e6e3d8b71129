/*
 * Converts the one-time key object nested in a key response to and from
 * ResponseGetSkbKey.OneTimeKey. It maps JSON names such as serviceUUId and skbKeyRemainTime onto
 * properties whose names differ. fromJson collects the eight fields into locals in one pass, using
 * flags for the two Int fields. It then throws one JsonDataException naming every field that was
 * absent or null. The date goes through an OffsetDateTime adapter from Moshi, and toJson writes
 * all eight JSON names in a fixed order, so fromJson can read its output back.
 */
package jp.co.melneren.mobility.service.api.central.model.skb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.OffsetDateTime
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseGetSkbKey_OneTimeKeyJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetSkbKey.OneTimeKey>("KotshiJsonAdapter(ResponseGetSkbKey.OneTimeKey)") {

    /**
     * Obtained from Moshi at construction, so that Moshi instance must be able to supply an
     * OffsetDateTime adapter before this adapter is created.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java)

    /**
     * A name's position in this list is its branch number in fromJson. Inserting or reordering a
     * name without renumbering the branches would send values into the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId", "oneTimeKey", "serviceUUId", "bleDeviceName", "userDecryptionKey", "skbVersion", "skbKeyExpireDate", "skbKeyRemainTime")

    override fun fromJson(reader: JsonReader): ResponseGetSkbKey.OneTimeKey? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<ResponseGetSkbKey.OneTimeKey>()
        }

        // The Int defaults to 0, which is also a valid value, so hasInternalReservationId is what
        // separates an absent field from a real 0.
        var internalReservationIdInt = 0
        var hasInternalReservationId = false
        var oneTimeKey: String? = null
        var serviceUuid: String? = null
        var bleDeviceName: String? = null
        var userDecryptionKey: String? = null
        var skbVersion: String? = null
        var skbKeyExpireDate: OffsetDateTime? = null
        var skbKeyRemainTimeMinute = 0
        var hasSkbKeyRemainTime = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null here leaves the flag false, so an explicit null fails the same way as
                    // a missing name.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws a JsonDataException when the number has a fraction or
                        // lies outside the Int range, for example 1.5 or 3000000000.
                        internalReservationIdInt = reader.nextInt()
                        hasInternalReservationId = true
                    }
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        oneTimeKey = reader.nextString()
                    }
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        serviceUuid = reader.nextString()
                    }
                }

                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        bleDeviceName = reader.nextString()
                    }
                }

                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        userDecryptionKey = reader.nextString()
                    }
                }

                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        skbVersion = reader.nextString()
                    }
                }

                6 -> {
                    // The adapter for OffsetDateTime does the reading here. A null result is reported as
                    // missing below.
                    skbKeyExpireDate = offsetDateTimeAdapter.fromJson(reader)
                }

                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Stored as given. No unit conversion happens between the JSON value and
                        // skbKeyRemainTimeMinute in either direction.
                        skbKeyRemainTimeMinute = reader.nextInt()
                        hasSkbKeyRemainTime = true
                    }
                }

                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var _missingErrors: StringBuilder? = null
        // The Int fields are checked through their flags rather than for null. Where the JSON name
        // differs from the property name, it is passed as a second argument so the message can
        // show both.
        if (!hasInternalReservationId) _missingErrors = _missingErrors.appendNullableError("internalReservationIdInt", "internalReservationId")
        if (oneTimeKey == null) _missingErrors = _missingErrors.appendNullableError("oneTimeKey")
        if (serviceUuid == null) _missingErrors = _missingErrors.appendNullableError("serviceUuid", "serviceUUId")
        if (bleDeviceName == null) _missingErrors = _missingErrors.appendNullableError("bleDeviceName")
        if (userDecryptionKey == null) _missingErrors = _missingErrors.appendNullableError("userDecryptionKey")
        if (skbVersion == null) _missingErrors = _missingErrors.appendNullableError("skbVersion")
        if (skbKeyExpireDate == null) _missingErrors = _missingErrors.appendNullableError("skbKeyExpireDate")
        if (!hasSkbKeyRemainTime) _missingErrors = _missingErrors.appendNullableError("skbKeyRemainTimeMinute", "skbKeyRemainTime")
        // For example, an object holding only oneTimeKey produces one exception that lists the
        // other seven fields, followed by the reader's path.
        if (_missingErrors != null) throw JsonDataException(_missingErrors.append(" (at path ").append(reader.path).append(')').toString())

        // These !! operators cannot fail, because every null case has already thrown above.
        val result = ResponseGetSkbKey.OneTimeKey(
            internalReservationIdInt = internalReservationIdInt,
            oneTimeKey = oneTimeKey!!,
            serviceUuid = serviceUuid!!,
            bleDeviceName = bleDeviceName!!,
            userDecryptionKey = userDecryptionKey!!,
            skbVersion = skbVersion!!,
            skbKeyExpireDate = skbKeyExpireDate!!,
            skbKeyRemainTimeMinute = skbKeyRemainTimeMinute
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: ResponseGetSkbKey.OneTimeKey?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("internalReservationId")
        // Widened to Long for JsonWriter.value. Every Int fits in a Long, so nothing is lost.
        writer.value(value.internalReservationIdInt.toLong())
        writer.name("oneTimeKey")
        writer.value(value.oneTimeKey)
        writer.name("serviceUUId")
        writer.value(value.serviceUuid)
        writer.name("bleDeviceName")
        writer.value(value.bleDeviceName)
        writer.name("userDecryptionKey")
        writer.value(value.userDecryptionKey)
        writer.name("skbVersion")
        writer.value(value.skbVersion)
        writer.name("skbKeyExpireDate")
        // Written through the same adapter that reads it, so the date's text format is whatever
        // that adapter defines.
        offsetDateTimeAdapter.toJson(writer, value.skbKeyExpireDate)
        writer.name("skbKeyRemainTime")
        writer.value(value.skbKeyRemainTimeMinute.toLong())
        writer.endObject()
    }
}
