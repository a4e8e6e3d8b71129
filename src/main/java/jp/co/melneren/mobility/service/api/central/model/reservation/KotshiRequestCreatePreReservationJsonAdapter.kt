/*
 * Reads and writes RequestCreatePreReservation, an object whose only recognized key,
 * preReservationData, holds a nested RequestPreReservationData. The nested value goes through a
 * Moshi adapter fetched in the constructor. fromJson rejects an object where that key is absent or
 * decodes to null. toJson writes the key followed by the nested object.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRequestCreatePreReservationJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<RequestCreatePreReservation>("KotshiJsonAdapter(RequestCreatePreReservation)") { 
    /**
     * Looked up for the nested RequestPreReservationData type, so how that type maps to JSON is
     * decided by the adapter Moshi returns, not here.
     */
    private val requestCreatePreReservationRequestPreReservationDataAdapter:
            JsonAdapter<RequestCreatePreReservation.RequestPreReservationData> =
            moshi.adapter(RequestCreatePreReservation.RequestPreReservationData::class.javaObjectType)
    private val options: JsonReader.Options = JsonReader.Options.of("preReservationData")

    public override fun fromJson(reader: JsonReader): RequestCreatePreReservation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RequestCreatePreReservation>()
        }

        reader.beginObject()

        var preReservationData: RequestCreatePreReservation.RequestPreReservationData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key occurs twice, the later value replaces the earlier one. A null
                    // from the delegate also overwrites a value read before it.
                    preReservationData =
                        requestCreatePreReservationRequestPreReservationDataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        var errorBuilder: StringBuilder? = null
        if (preReservationData == null) {
            errorBuilder = errorBuilder.appendNullableError("preReservationData")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }

        // The cast cannot fail, because the null case threw above.
        val _result = RequestCreatePreReservation(
            preReservationData = preReservationData as RequestCreatePreReservation.RequestPreReservationData
        )
        return _result
    }

    public override fun toJson(writer: JsonWriter, value_: RequestCreatePreReservation?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("preReservationData")
        // The delegate writes the nested object in place, right after the name, so these two calls
        // must stay in this order.
        requestCreatePreReservationRequestPreReservationDataAdapter.toJson(writer,
            value_.preReservationData)
        writer.endObject()
    }
}
