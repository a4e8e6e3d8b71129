/*
 * Reads and writes one RequestGetReservationList.SearchTarget element as an object with a single
 * required key, searchType. The value is decoded and encoded by the Moshi adapter for
 * ReservationStatus, so the accepted spellings come from that adapter. This class handles only the
 * object wrapper, the unknown keys and the check that searchType ended non-null.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import jp.co.melneren.mobility.service.service.enumeration.reservation.ReservationStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// ktlint-disable filename
internal class KotshiRequestGetReservationList_SearchTargetJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RequestGetReservationList.SearchTarget>("KotshiJsonAdapter(RequestGetReservationList.SearchTarget)") {

    /**
     * Resolved once when this adapter is built, and both fromJson and toJson go through it.
     */
    private val reservationStatusAdapter: JsonAdapter<ReservationStatus> =
        moshi.adapter(ReservationStatus::class.javaObjectType)

    private val options: JsonReader.Options = JsonReader.Options.of("searchType")

    override fun fromJson(reader: JsonReader): RequestGetReservationList.SearchTarget? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var searchType: ReservationStatus? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the status adapter returns null, searchType stays null and the check below
                // reports it as missing.
                0 -> searchType = reservationStatusAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperty: StringBuilder? = null
        // For example, {"other":1} skips the unknown key, leaves searchType null, and throws with
        // "searchType" in the message.
        if (searchType == null) {
            missingProperty = missingProperty.appendNullableError("searchType")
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
