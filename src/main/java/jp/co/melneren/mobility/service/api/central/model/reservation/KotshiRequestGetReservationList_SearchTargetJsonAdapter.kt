package jp.co.melneren.mobility.service.api.central.model.reservation

import app.result.MissingFieldErrors
import app.result.NamedValue
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import typeutil.JsonAdapter
import typeutil.JsonDataException
import typeutil.JsonReader
import typeutil.JsonWriter
import typeutil.Moshi

// ktlint-disable filename
internal class KotshiRequestGetReservationList_SearchTargetJsonAdapter(moshi: Moshi) :
    NamedValue<RequestGetReservationList.SearchTarget>("KotshiJsonAdapter(RequestGetReservationList.SearchTarget)") {

    /**
     * Status values are read and written by the ReservationStatus adapter that the given Moshi
     * instance supplies.
     */
    private val reservationStatusAdapter: JsonAdapter<ReservationStatus> =
        moshi.adapter(ReservationStatus::class.javaObjectType)

    private val options: JsonReader.Options = JsonReader.Options.of("searchType")

    override fun fromJson(reader: JsonReader): RequestGetReservationList.SearchTarget? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // An object holding only unknown keys still fails, because searchType is required.
        reader.beginObject()
        var searchType: ReservationStatus? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null from the status adapter leaves searchType unset, and it is then reported
                // as missing.
                0 -> searchType = reservationStatusAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperty: StringBuilder? = null
        if (searchType == null) {
            missingProperty = MissingFieldErrors.appendMissing(missingProperty, "searchType")
        }
        if (missingProperty != null) {
            throw JsonDataException("$missingProperty (at path ${reader.path})")
        }
        return RequestGetReservationList.SearchTarget(
            searchType = searchType!!
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestGetReservationList.SearchTarget?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("searchType")
        reservationStatusAdapter.toJson(writer, value.searchType)
        writer.endObject()
    }
}
