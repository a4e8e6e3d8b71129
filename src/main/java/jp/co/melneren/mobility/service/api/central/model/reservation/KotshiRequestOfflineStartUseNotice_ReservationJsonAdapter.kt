/*
 * Reads and writes one Reservation entry as a JSON object holding an integer internalReservationId
 * and a start time stored under the key connectStartDate, which maps to the startDateTime
 * property. The time goes through the OffsetDateTime adapter Moshi holds for the
 * RequestJstOffsetDateTime qualifier. That adapter is built once from the constructor's Moshi and
 * used in both directions. Both fields are required when reading.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime
import org.threeten.bp.OffsetDateTime
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

internal class KotshiRequestOfflineStartUseNotice_ReservationJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<RequestOfflineStartUseNotice.Reservation>("KotshiJsonAdapter(RequestOfflineStartUseNotice.Reservation)") {
    /**
     * Looking up by qualifier picks the adapter registered with RequestJstOffsetDateTime rather
     * than a plain OffsetDateTime one, so the text form of connectStartDate is decided there.
     */
    private val requestJstOffsetDateTimeOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
            moshi.adapter(OffsetDateTime::class.java,
            RequestJstOffsetDateTime::class.java)

    private val options: JsonReader.Options =
            JsonReader.Options.of("internalReservationId", "connectStartDate")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RequestOfflineStartUseNotice.Reservation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // An Int cannot be null, so the separate IsPresent flag records whether a value was read.
        // A JSON null is skipped and leaves the flag false, so {"internalReservationId": null}
        // fails the same way as a missing key.
        var internalReservationId: Int = 0
        var internalReservationIdIsPresent: Boolean = false
        var startDateTime: OffsetDateTime? = null
        var _missingProperty: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        internalReservationId = reader.nextInt()
                        internalReservationIdIsPresent = true
                    }
                }
                1 -> startDateTime = requestJstOffsetDateTimeOffsetDateTimeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (!internalReservationIdIsPresent) _missingProperty =
                _missingProperty.appendNullableError("internalReservationId")
        if (startDateTime == null) _missingProperty =
                _missingProperty.appendNullableError("startDateTime", "connectStartDate")
        // Every missing field is gathered before throwing, so an object lacking both keys reports
        // both names in one exception, followed by the reader's path.
        if (_missingProperty != null) throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())

        return RequestOfflineStartUseNotice.Reservation(
                internalReservationId = internalReservationId,
                startDateTime = startDateTime!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RequestOfflineStartUseNotice.Reservation?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("internalReservationId")
            writer.value(value.internalReservationId.toLong())
            writer.name("connectStartDate")
            requestJstOffsetDateTimeOffsetDateTimeAdapter.toJson(writer, value.startDateTime)
            writer.endObject()
        }
    }
}
