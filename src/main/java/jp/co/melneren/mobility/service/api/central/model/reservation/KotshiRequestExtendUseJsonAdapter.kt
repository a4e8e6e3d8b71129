/*
 * Converts RequestExtendUse to and from a JSON object with the keys internalReservationId and
 * reservationEndDate, and reading succeeds only when both are present. In both directions the date
 * goes through a Moshi adapter qualified with RequestJstOffsetDateTime, so its text format is
 * whatever that qualified adapter defines. The id is read as an int. fromJson gathers values into
 * local variables while walking the keys, then reports every missing property in one
 * JsonDataException before it builds the object. toJson writes the two keys in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import org.threeten.bp.OffsetDateTime
import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// ktlint-disable filename
internal class KotshiRequestExtendUseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RequestExtendUse>("KotshiJsonAdapter(RequestExtendUse)") {

    /**
     * Looked up once for each adapter instance through the RequestJstOffsetDateTime qualifier
     * annotation, so changing the adapter registered for that qualifier changes both how
     * reservationEndDate is parsed and how it is written.
     */
    private val requestJstOffsetDateTimeOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, RequestJstOffsetDateTime::class.java)

    /**
     * The order matters: selectName returns 0 for internalReservationId and 1 for
     * reservationEndDate, and these indexes match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId", "reservationEndDate")

    override fun fromJson(reader: JsonReader): RequestExtendUse? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        // A separate _set flag is needed because 0 is a valid int, so the value alone cannot show
        // whether the key appeared.
        var _internalReservationId_value = 0
        var _internalReservationId_set = false
        var reservationEndDate: OffsetDateTime? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null leaves the field unset
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _internalReservationId_value = reader.nextInt()
                        _internalReservationId_set = true
                    }
                }
                1 -> reservationEndDate = requestJstOffsetDateTimeOffsetDateTimeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperty: StringBuilder? = null
        if (!_internalReservationId_set) {
            missingProperty = missingProperty.appendNullableError("internalReservationId")
        }
        if (reservationEndDate == null) {
            missingProperty = missingProperty.appendNullableError("reservationEndDate")
        }
        if (missingProperty != null) {
            throw JsonDataException("$missingProperty (at path ${reader.path})")
        }
        return RequestExtendUse(
            internalReservationId = _internalReservationId_value,
            reservationEndDate = reservationEndDate!!
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestExtendUse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("internalReservationId")
        writer.value(value.internalReservationId.toLong())
        writer.name("reservationEndDate")
        requestJstOffsetDateTimeOffsetDateTimeAdapter.toJson(writer, value.reservationEndDate)
        writer.endObject()
    }
}
