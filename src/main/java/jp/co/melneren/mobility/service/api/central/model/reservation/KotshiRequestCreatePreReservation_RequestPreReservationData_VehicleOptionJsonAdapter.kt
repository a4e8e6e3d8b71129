/*
 * Reads and writes a VehicleOption as a JSON object with a string optionId and an integer
 * candidateType, both required. candidateType is a non-null Int initialised to 0, so a boolean
 * flag tracks whether the stream supplied it, and only that flag decides whether it counts as
 * present. When anything is missing, one JsonDataException lists every missing name followed by
 * the reader path.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiRequestCreatePreReservation_RequestPreReservationData_VehicleOptionJsonAdapter
    : NamedJsonAdapter<RequestCreatePreReservation.RequestPreReservationData.VehicleOption>("KotshiJsonAdapter(RequestCreatePreReservation.RequestPreReservationData.VehicleOption)")
{
    // Position 0 is optionId and 1 is candidateType, matching the branches of the when in
    // fromJson.
    private val options: JsonReader.Options = JsonReader.Options.of("optionId", "candidateType")

    override fun fromJson(reader: JsonReader): RequestCreatePreReservation.RequestPreReservationData.VehicleOption? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RequestCreatePreReservation.RequestPreReservationData.VehicleOption>()
        }

        // Without this flag a missing candidateType would look like a real 0; with it,
        // {"optionId":"x"} fails while {"optionId":"x","candidateType":0} succeeds.
        var candidateType_present: Boolean = false
        reader.beginObject()
        var optionId: String? = null
        var candidateType: Int = 0
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else optionId = reader.nextString()
                // A null token is skipped and the flag stays false, so an explicit null is treated
                // the same as an absent key.
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { candidateType = reader.nextInt(); candidateType_present = true }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
                var result: RequestCreatePreReservation.RequestPreReservationData.VehicleOption? = null
        // If both are missing, the message names optionId first and then candidateType, in the
        // order of the checks.
        if (optionId == null
                || candidateType_present == false) {
            var missingProperty: StringBuilder? = null
            
            if (optionId == null) {
                missingProperty = missingProperty.appendNullableError("optionId")
            }
            
            if (candidateType_present == false) {
                missingProperty = missingProperty.appendNullableError("candidateType")
            }
            throw JsonDataException(missingProperty!!.append(" (at path ").append(reader.path).append(')').toString())
        } else {
            result = RequestCreatePreReservation.RequestPreReservationData.VehicleOption(
                    optionId = optionId,
                    candidateType = candidateType)
        }
        return result
    }

    // Writes the JSON null token for a null value, otherwise an object with both names in fixed
    // order.
    override fun toJson(writer: JsonWriter, value: RequestCreatePreReservation.RequestPreReservationData.VehicleOption?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("optionId")
        writer.value(value.optionId)
        
        writer.name("candidateType")
        writer.value(value.candidateType)
        
        writer.endObject()
    }
}
