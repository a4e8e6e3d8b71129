/*
 * Converts a VehicleClassOption entry between JSON and its Kotlin form. fromJson reads sortKey,
 * optionId, optionName and setCount into locals in whatever order they arrive, and it ignores
 * other keys. It then requires all four and throws one exception naming each that was absent or
 * null. The JSON key setCount maps to the property count, and toJson writes it back under
 * setCount, with both integers widened to Long for the writer.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseUpdatePreReservation_ReservationInfo_ResOption_VehicleClassOptionJsonAdapter : NamedJsonAdapter<ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleClassOption>("KotshiJsonAdapter(ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleClassOption)") {

    /**
     * Branch indexes in fromJson follow this order, with index 3 being setCount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sortKey", "optionId",
      "optionName", "setCount")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleClassOption? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // The Int locals start at 0 only as placeholders; the _isSet flags, not the value, decide
        // whether the field was supplied, so a real 0 is still accepted.
        var sortKey: Int = 0
        var sortKey_isSet: Boolean = false
        var optionId: String? = null
        var optionName: String? = null
        var count: Int = 0
        var count_isSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // 'sortKey' json field
                    if (reader.peek() == JsonReader.Token.NULL) {
                        // A JSON null is skipped and leaves the field unset, so for this required
                        // key it produces the same error as omitting it; the other branches behave
                        // the same way.
                        reader.skipValue()
                        continue
                    }
                    // nextInt throws if the number has a fractional part or does not fit in an
                    // Int.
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
                    // 'setCount' json field
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    // The value read from setCount is stored in the local count, matching the
                    // constructor parameter name.
                    count = reader.nextInt()
                    count_isSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every check runs before anything is thrown, so one message lists all missing fields, not
        // just the first.
        var result: StringBuilder? = null
        if (!sortKey_isSet) {
            result = result.appendNullableError("sortKey")
        }
        if (optionId == null) {
            result = result.appendNullableError("optionId")
        }
        if (optionName == null) {
            result = result.appendNullableError("optionName")
        }
        if (!count_isSet) {
            // Both the property name and the JSON key are passed because they differ here; the
            // other fields use one name for both.
            result = result.appendNullableError("count", "setCount")
        }
        if (result != null) {
            // Example: {"sortKey":2,"optionId":"x"} fails both the optionName and count checks and
            // throws a single JsonDataException ending with the reader's path.
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }
        return ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleClassOption(
          sortKey = sortKey,
          optionId = optionId!!,
          optionName = optionName!!,
          count = count
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseUpdatePreReservation.ReservationInfo.ResOption.VehicleClassOption?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("sortKey")
        // The Int is widened to Long to use JsonWriter's numeric value method; 5 is written as 5.
        writer.value(value.sortKey.toLong())
        writer.name("optionId")
        writer.value(value.optionId)
        writer.name("optionName")
        writer.value(value.optionName)
        // The value is written under setCount, not count, so the output reads back through
        // fromJson.
        writer.name("setCount")
        writer.value(value.count.toLong())
        writer.endObject()
    }
}
