/*
 * Reads and writes a VehicleClassOption as a JSON object with a string optionId and an integer
 * setCount, both required. Because setCount is a non-null Int that starts at 0, a separate
 * presence flag records whether it was actually read, so a missing count is reported instead of
 * silently becoming 0. Any missing field ends in one JsonDataException that names all of them and
 * the reader path.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiRequestCreatePreReservation_RequestPreReservationData_VehicleClassOptionJsonAdapter
    : NamedJsonAdapter<RequestCreatePreReservation.RequestPreReservationData.VehicleClassOption>("KotshiJsonAdapter(RequestCreatePreReservation.RequestPreReservationData.VehicleClassOption)")
{
    // Index 0 is optionId and 1 is setCount in the when of fromJson, so the order must match those
    // branches.
    private val options: JsonReader.Options = JsonReader.Options.of("optionId", "setCount")

    override fun fromJson(reader: JsonReader): RequestCreatePreReservation.RequestPreReservationData.VehicleClassOption? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RequestCreatePreReservation.RequestPreReservationData.VehicleClassOption>()
        }

        // Needed because setCount's starting value 0 cannot tell absence apart from a real 0:
        // {"optionId":"a","setCount":0} sets the flag, while {"optionId":"a"} leaves it false and
        // fails.
        var setCount_present: Boolean = false
        reader.beginObject()
        var optionId: String? = null
        var setCount: Int = 0
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else optionId = reader.nextString()
                // An explicit null is skipped without setting the flag, so it counts as missing;
                // nextInt fails on values that are not whole numbers fitting an Int, such as 1.5.
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { setCount = reader.nextInt(); setCount_present = true }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
                var result: RequestCreatePreReservation.RequestPreReservationData.VehicleClassOption? = null
        // optionId is checked by null and setCount by its flag; both failures are collected before
        // the single throw below.
        if (optionId == null
                || setCount_present == false) {
            var missingProperty: StringBuilder? = null
            
            if (optionId == null) {
                missingProperty = missingProperty.appendNullableError("optionId")
            }
            
            if (setCount_present == false) {
                missingProperty = missingProperty.appendNullableError("setCount")
            }
            throw JsonDataException(missingProperty!!.append(" (at path ").append(reader.path).append(')').toString())
        } else {
            result = RequestCreatePreReservation.RequestPreReservationData.VehicleClassOption(
                    optionId = optionId,
                    setCount = setCount)
        }
        return result
    }

    // A null value is written as JSON null; otherwise both fields are written, setCount as a
    // number.
    override fun toJson(writer: JsonWriter, value: RequestCreatePreReservation.RequestPreReservationData.VehicleClassOption?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("optionId")
        writer.value(value.optionId)
        
        writer.name("setCount")
        writer.value(value.setCount)
        
        writer.endObject()
    }
}
