/*
 * Converts a VehicleOption entry between JSON and its Kotlin form. All five fields are required.
 * fromJson reads them in any order, skips unknown keys, and after the object closes throws one
 * JsonDataException listing every field that was absent or null. The two integer fields use _isSet
 * flags and the three strings use null checks for this, since the Int locals cannot be null.
 * toJson writes the five keys in a fixed order, each JSON key matching its property name.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Takes no constructor arguments and keeps only the immutable name table, so calls share no
 * changing state.
 */
class KotshiResponseUpdatePreReservation_ReservationInfo_ResOption_VehicleOptionJsonAdapter : NamedJsonAdapter<ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleOption>("KotshiJsonAdapter(ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleOption)") {

    /**
     * The when in fromJson relies on this order: 0 sortKey, 1 optionId, 2 optionName, 3
     * candidateType, 4 candidateName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "optionId",
      "optionName", "candidateType", "candidateName")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleOption? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var sortKey: Int = 0
        var sortKey_isSet: Boolean = false
        var optionId: String? = null
        var optionName: String? = null
        // candidateType follows the same placeholder-plus-flag pattern as sortKey, so a supplied 0
        // can be told apart from an absent key.
        var candidateType: Int = 0
        var candidateType_isSet: Boolean = false
        var candidateName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // 'sortKey' json field
                    if (reader.peek() == JsonReader.Token.NULL) {
                        // A null value counts as not supplied; since every field is required, a
                        // null anywhere ends in the exception after the loop.
                        reader.skipValue()
                        continue
                    }
                    sortKey = reader.nextInt()
                    sortKey_isSet = true
                }
                1 -> {
                    // 'optionId' json field
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    optionId = reader.nextString()
                }
                2 -> {
                    // 'optionName' json field
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    optionName = reader.nextString()
                }
                3 -> {
                    // 'candidateType' json field
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    // nextInt throws on numbers that are fractional or outside Int range, which
                    // aborts the whole read.
                    candidateType = reader.nextInt()
                    candidateType_isSet = true
                }
                4 -> {
                    // 'candidateName' json field
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    candidateName = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes both an unrecognized key and its value, nested objects included, so
                    // the following selectName sees a key.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before validation, so the reader has consumed the whole object by the
        // time an error reports its path.
        reader.endObject()
        var result: StringBuilder? = null
        // Example: {"sortKey":1,"optionId":"o","optionName":"n","candidateType":0} lacks
        // candidateName, so only that name is appended and the read throws. Adding
        // "candidateName":"c" yields a VehicleOption with candidateType 0.
        if (!sortKey_isSet) {
            result = result.appendNullableError("sortKey")
        }
        if (optionId == null) {
            result = result.appendNullableError("optionId")
        }
        if (optionName == null) {
            result = result.appendNullableError("optionName")
        }
        if (!candidateType_isSet) {
            result = result.appendNullableError("candidateType")
        }
        if (candidateName == null) {
            result = result.appendNullableError("candidateName")
        }
        if (result != null) {
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The !! calls cannot fail because each null string was reported and thrown on above.
        return ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleOption(
          sortKey = sortKey,
          optionId = optionId!!,
          optionName = optionName!!,
          candidateType = candidateType,
          candidateName = candidateName!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleOption?) {
        if (value == null) {
            // A null value is written as JSON null.
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("sortKey")
        writer.value(value.sortKey.toLong())
        writer.name("optionId")
        writer.value(value.optionId)
        writer.name("optionName")
        writer.value(value.optionName)
        writer.name("candidateType")
        // Int values are widened to Long for JsonWriter.value.
        writer.value(value.candidateType.toLong())
        writer.name("candidateName")
        writer.value(value.candidateName)
        writer.endObject()
    }
}
