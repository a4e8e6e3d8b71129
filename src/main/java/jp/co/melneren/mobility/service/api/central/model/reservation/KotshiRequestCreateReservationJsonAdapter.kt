/*
 * Converts between RequestCreateReservation and a JSON object whose only known key is
 * reservationData. The nested object is read and written by the adapter Moshi resolves for
 * ReqCReservationData, and other keys are skipped. A missing or null reservationData ends in a
 * JsonDataException naming it with the reader path.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class KotshiRequestCreateReservationJsonAdapter(moshi: Moshi)
    : NamedJsonAdapter<RequestCreateReservation>("KotshiJsonAdapter(RequestCreateReservation)")
{
    /**
     * The adapter is looked up once, when this adapter is constructed, and reused for every call
     * in both directions.
     */
    private val requestCreateReservationReqCReservationDataAdapter = moshi.adapter(RequestCreateReservation.ReqCReservationData::class.javaObjectType)
    private val options: JsonReader.Options = JsonReader.Options.of("reservationData")

    override fun fromJson(reader: JsonReader): RequestCreateReservation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RequestCreateReservation>()
        }

        reader.beginObject()
        var reservationData: RequestCreateReservation.ReqCReservationData? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated reservationData key overwrites the earlier value; whatever this
                // delegate returns for a null token decides whether the check below fails.
                0 -> reservationData = requestCreateReservationReqCReservationDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
                var result: RequestCreateReservation? = null
        // With input {} at the top level nothing is assigned, so the exception names
        // reservationData and ends with " (at path $)".
        if (reservationData == null) {
            var missingProperty: StringBuilder? = null
            
            missingProperty = missingProperty.appendNullableError("reservationData")
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        } else {
            result = RequestCreateReservation(
                    reservationData = reservationData)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: RequestCreateReservation?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("reservationData")
        // The nested value is written by the same delegate used for reading, so both directions
        // share one format.
        requestCreateReservationReqCReservationDataAdapter.toJson(writer, value.reservationData)
        
        writer.endObject()
    }
}
