/*
 * Converts RequestOfflineStartUseNotice to and from a JSON object whose only known key is
 * reservationStartList. Each list element is handed to the adapter Moshi supplies for List of
 * Reservation, so the element format is decided there rather than here. That list adapter is built
 * once in the constructor and shared by fromJson and toJson. Reading skips unknown keys and throws
 * a JsonDataException when the list is absent or comes back null.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

internal class KotshiRequestOfflineStartUseNoticeJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<RequestOfflineStartUseNotice>("KotshiJsonAdapter(RequestOfflineStartUseNotice)") {
    /**
     * Resolved from the Moshi instance passed to the constructor, so that instance must be able to
     * build an adapter for Reservation elements.
     */
    private val requestOfflineStartUseNoticeReservationListAdapter: JsonAdapter<List<RequestOfflineStartUseNotice.Reservation>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    RequestOfflineStartUseNotice.Reservation::class.java))

    private val options: JsonReader.Options = JsonReader.Options.of("reservationStartList")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RequestOfflineStartUseNotice? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var reservationStartList: List<RequestOfflineStartUseNotice.Reservation>? = null
        var _missingProperty: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matched key in options, or -1 without consuming
            // the name, which is why the unknown branch has to skip both the name and its value to
            // keep the reader in step.
            when (reader.selectName(options)) {
                0 -> reservationStartList = requestOfflineStartUseNoticeReservationListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (reservationStartList == null) _missingProperty =
                _missingProperty.appendNullableError("reservationStartList")
        if (_missingProperty != null) throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())

        return RequestOfflineStartUseNotice(
                reservationStartList = reservationStartList!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RequestOfflineStartUseNotice?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("reservationStartList")
            requestOfflineStartUseNoticeReservationListAdapter.toJson(writer, value.reservationStartList)
            writer.endObject()
        }
    }
}
