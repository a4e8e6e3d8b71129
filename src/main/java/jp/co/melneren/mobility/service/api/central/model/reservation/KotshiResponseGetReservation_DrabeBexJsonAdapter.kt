/*
 * Reads and writes ResponseGetReservation.DrabeBex as a JSON object with three integer fields, two
 * name strings and one timestamp. fromJson stores each recognised key into a local and delegates
 * the timestamp to an OffsetDateTime adapter obtained from the Moshi instance. After endObject it
 * validates and throws once, listing each missing field. toJson writes the six keys back in a
 * fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.OffsetDateTime
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Every field of DrabeBex is required; there are no optional keys in this type.
 */
class KotshiResponseGetReservation_DrabeBexJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetReservation.DrabeBex>("KotshiJsonAdapter(ResponseGetReservation.DrabeBex)") {
    /**
     * This adapter is looked up once per instance and shared by fromJson and toJson for
     * requestDateTime.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java)

    /**
     * The index order here must match the numbered when branches: 0 sortKey, 1 internalMemberId, 2
     * lastName, 3 firstName, 4 approveStatus, 5 requestDateTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "internalMemberId", "lastName", "firstName", "approveStatus", "requestDateTime")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ResponseGetReservation.DrabeBex? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // Each Int field pairs its value with an IsPresent flag, because 0 is a legal value.
        // {"sortKey":0} passes, while {"sortKey":null} skips the value, leaves the flag false and
        // is reported as missing.
        var sortKey: Int = 0
        var sortKeyIsPresent: Boolean = false
        var internalMemberId: Int = 0
        var internalMemberIdIsPresent: Boolean = false
        var lastName: String? = null
        var firstName: String? = null
        var approveStatus: Int = 0
        var approveStatusIsPresent: Boolean = false
        var requestDateTime: OffsetDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                0 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        sortKey = reader.nextInt()
                        sortKeyIsPresent = true
                    } else {reader.skipValue()}
                }
                1 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        internalMemberId = reader.nextInt()
                        internalMemberIdIsPresent = true
                    } else {reader.skipValue()}
                }
                2 -> { if (reader.peek() != JsonReader.Token.NULL) lastName = reader.nextString() else reader.skipValue() }
                3 -> { if (reader.peek() != JsonReader.Token.NULL) firstName = reader.nextString() else reader.skipValue() }
                4 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        approveStatus = reader.nextInt()
                        approveStatusIsPresent = true
                    } else {reader.skipValue()}
                }
                // The delegate's result is stored directly; if it yields null, the requestDateTime
                // check below reports it.
                5 -> { requestDateTime = offsetDateTimeAdapter.fromJson(reader) }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        var missingProperty: StringBuilder? = null
        if (!sortKeyIsPresent) {
            missingProperty = missingProperty.appendNullableError("sortKey")
        }
        if (!internalMemberIdIsPresent) {
            missingProperty = missingProperty.appendNullableError("internalMemberId")
        }
        if (lastName == null) {
            missingProperty = missingProperty.appendNullableError("lastName")
        }
        if (firstName == null) {
            missingProperty = missingProperty.appendNullableError("firstName")
        }
        if (!approveStatusIsPresent) {
            missingProperty = missingProperty.appendNullableError("approveStatus")
        }
        if (requestDateTime == null) {
            missingProperty = missingProperty.appendNullableError("requestDateTime")
        }
        // Example: an object holding only sortKey and lastName fails the other four checks. A
        // single JsonDataException then lists internalMemberId, firstName, approveStatus and
        // requestDateTime, followed by the reader's path.
        missingProperty?.let { throw JsonDataException(it.append(" (at path ").append(reader.path).append(')').toString()) }
        // Reaching this point means all six checks passed, so every !! below is non-null.
        return ResponseGetReservation.DrabeBex(
            sortKey = sortKey /* 引数 */,
            internalMemberId = internalMemberId /* 引数 */,
            lastName = lastName!! /* 引数 */,
            firstName = firstName!! /* 引数 */,
            approveStatus = approveStatus /* 引数 */,
            requestDateTime = requestDateTime!! /* 引数 */
        )
    }

    /**
     * Field order matches the options list. requestDateTime is written through the shared date
     * adapter and the rest are written directly.
     */
    override fun toJson(writer: JsonWriter, value: ResponseGetReservation.DrabeBex?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("sortKey")
        writer.value(value.sortKey)

        writer.name("internalMemberId")
        writer.value(value.internalMemberId)

        writer.name("lastName")
        writer.value(value.lastName)

        writer.name("firstName")
        writer.value(value.firstName)

        writer.name("approveStatus")
        writer.value(value.approveStatus)

        writer.name("requestDateTime")
        offsetDateTimeAdapter.toJson(writer, value.requestDateTime)

        writer.endObject()
    }
}
