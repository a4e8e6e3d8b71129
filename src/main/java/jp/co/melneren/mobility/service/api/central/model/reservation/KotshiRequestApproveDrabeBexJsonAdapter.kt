/*
 * Maps a JSON object of three integers, internalReservationId, internalMemberId and operationType,
 * to and from RequestApproveDrabeBex. fromJson records each value and sets a separate flag as it
 * scans the keys. After endObject it lists every flag still false in one JsonDataException. For a
 * non-null value, toJson writes all three numbers in option order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Reads and writes RequestApproveDrabeBex. All three Int fields are required, and an
 * explicit null counts as missing.
 */
class KotshiRequestApproveDrabeBexJsonAdapter() : NamedJsonAdapter<RequestApproveDrabeBex>("KotshiJsonAdapter(RequestApproveDrabeBex)") { 
    /**
     * selectName returns the position in this list, and the when below matches 0, 1 and 2 in the
     * same order. Reordering names here without reordering the branches would store values in the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId", "internalMemberId",
        "operationType")

    public override fun fromJson(reader: JsonReader): RequestApproveDrabeBex? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RequestApproveDrabeBex>()
        }

        reader.beginObject()
        // The Int fields start at 0, which is also a valid value, so these three flags are what
        // tell a sent 0 apart from an absent key.
        var internalReservationIdIsSet = false
        var internalMemberIdIsSet = false
        var operationTypeIsSet = false

        var internalReservationId: Int = 0
        var internalMemberId: Int = 0
        var operationType: Int = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        // nextInt throws when the number has a fraction or does not fit in an Int,
                        // for example 1.5 or 3000000000. Such input fails here rather than in the
                        // missing-field check.
                        internalReservationId = reader.nextInt()
                        internalReservationIdIsSet = true
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        internalMemberId = reader.nextInt()
                        internalMemberIdIsSet = true
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    }
                    else {
                        operationType = reader.nextInt()
                        operationTypeIsSet = true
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
        // The checks run in declaration order, so an object with only operationType produces a
        // message naming internalReservationId and then internalMemberId, followed by the path.
        if (!internalReservationIdIsSet) {
            errorBuilder = errorBuilder.appendNullableError("internalReservationId")
        }
        if (!internalMemberIdIsSet) {
            errorBuilder = errorBuilder.appendNullableError("internalMemberId")
        }
        if (!operationTypeIsSet) {
            errorBuilder = errorBuilder.appendNullableError("operationType")
        }
        if (errorBuilder != null) {
            // reader.path is read after endObject, so it locates this object within the enclosing
            // document rather than a field inside it.
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }

        val _result = RequestApproveDrabeBex(
            internalReservationId = internalReservationId,
            internalMemberId = internalMemberId,
            operationType = operationType
        )
        return _result
    }

    public override fun toJson(writer: JsonWriter, value_: RequestApproveDrabeBex?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("internalReservationId")
        writer.value(value_.internalReservationId)
        writer.name("internalMemberId")
        writer.value(value_.internalMemberId)
        writer.name("operationType")
        writer.value(value_.operationType)
        writer.endObject()
    }
}
