/*
 * Converts an arrival-station object between JSON and
 * ResponseCreatePreReservation.ReservationCheckInfo.ArrivalStation. All nine properties are
 * optional. Reading fills in whichever keys appear, skips unknown keys, and builds the object with
 * no required-property check, so an empty object yields an instance whose fields are all null.
 * Only the two time fields go through Moshi's OffsetTime adapter; strings and coordinates are read
 * straight from the reader. Writing emits all nine names in table order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import org.threeten.bp.OffsetTime
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseCreatePreReservation_ReservationCheckInfo_ArrivalStationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.ArrivalStation>("KotshiJsonAdapter(ResponseCreatePreReservation.ReservationCheckInfo.ArrivalStation)") {
    private val offsetTimeAdapter: JsonAdapter<OffsetTime> = moshi.adapter(OffsetTime::class.javaObjectType)

    /**
     * The position in this table is the branch number below: "stationId" is 0 and "address" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stationId", "stationName", "openingTime", "closingTime", "holidayComment", "lat", "lon", "zipCode", "address")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseCreatePreReservation.ReservationCheckInfo.ArrivalStation? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()

        var stationId: String? = null
        var stationName: String? = null
        var openingTime: OffsetTime? = null
        var closingTime: OffsetTime? = null
        var holidayComment: String? = null
        var lat: Double? = null
        var lon: Double? = null
        var zipCode: String? = null
        var address: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null is consumed and ignored rather than assigned, so the
                    // variable keeps any earlier value. With {"stationId":"A","stationId":null}
                    // the result's stationId is "A".
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        stationId = reader.nextString()
                    }
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        stationName = reader.nextString()
                    }
                }

                2 -> {
                    // Nulls here are passed to the OffsetTime adapter instead of being skipped. A
                    // repeated key can therefore replace an earlier time, depending on what that
                    // adapter returns for null.
                    openingTime = offsetTimeAdapter.fromJson(reader)
                }

                3 -> {
                    closingTime = offsetTimeAdapter.fromJson(reader)
                }

                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        holidayComment = reader.nextString()
                    }
                }

                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Moshi's nextDouble also parses a string token: "35.5" gives 35.5, while
                        // a non-numeric string throws.
                        lat = reader.nextDouble()
                    }
                }

                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        lon = reader.nextDouble()
                    }
                }

                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Moshi's nextString also accepts a number token and returns its text, so
                        // a zipCode sent as 123 becomes "123".
                        zipCode = reader.nextString()
                    }
                }

                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        address = reader.nextString()
                    }
                }

            }
        }

        reader.endObject()

        // Nothing is validated before construction, so any subset of the fields may be null.
        return ResponseCreatePreReservation.ReservationCheckInfo.ArrivalStation(
            stationId,
            stationName,
            openingTime,
            closingTime,
            holidayComment,
            lat,
            lon,
            zipCode,
            address
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseCreatePreReservation.ReservationCheckInfo.ArrivalStation?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // writer.value writes a JSON null for a null string or Double. The name is then kept or
        // dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("stationId")
        writer.value(value.stationId)
        writer.name("stationName")
        writer.value(value.stationName)
        writer.name("openingTime")
        offsetTimeAdapter.toJson(writer, value.openingTime)
        writer.name("closingTime")
        offsetTimeAdapter.toJson(writer, value.closingTime)
        writer.name("holidayComment")
        writer.value(value.holidayComment)
        writer.name("lat")
        writer.value(value.lat)
        writer.name("lon")
        writer.value(value.lon)
        writer.name("zipCode")
        writer.value(value.zipCode)
        writer.name("address")
        writer.value(value.address)
        writer.endObject()
    }
}
