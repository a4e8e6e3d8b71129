/*
 * Converts one charge line between JSON and
 * ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo.ChargeList. All three properties
 * are read directly from the reader, so the adapter needs no nested adapters. After the object is
 * closed, all three are required, and every missing one is reported together in a single
 * JsonDataException. Writing emits the three names in table order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * There is no Moshi constructor parameter because every field is a string or an integer read
 * straight from the reader.
 */
class KotshiResponseCreatePreReservation_ReservationCheckInfo_ChargeInfo_ChargeListJsonAdapter : NamedJsonAdapter<ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo.ChargeList>("KotshiJsonAdapter(ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo.ChargeList)") {

    /**
     * The position in this table is the branch number below: "rateName" is 0, "rateNameCount" is 1
     * and "rate" is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rateName", "rateNameCount", "rate")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo.ChargeList? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()

        var rateName: String? = null
        var rateNameCount: Int? = null
        var rate: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null is skipped rather than assigned, so a key that holds null
                    // counts as missing in the checks below.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        rateName = reader.nextString()
                    }
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Moshi's nextInt also parses an integer string such as "2". A fractional
                        // or out-of-range value throws.
                        rateNameCount = reader.nextInt()
                    }
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        rate = reader.nextInt()
                    }
                }

            }
        }

        reader.endObject()

        // Collect every missing required property before failing
        var missingProperty: StringBuilder? = null
        // Each missing name is appended before anything is thrown. For example, {"rateName":"x"}
        // produces one error that names both rateNameCount and rate.
        if (rateName == null) {
            missingProperty = missingProperty.appendNullableError("rateName")
        }

        if (rateNameCount == null) {
            missingProperty = missingProperty.appendNullableError("rateNameCount")
        }

        if (rate == null) {
            missingProperty = missingProperty.appendNullableError("rate")
        }

        if (missingProperty != null) {
            // reader.path is read after endObject, so it locates this element in the enclosing
            // array or object.
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }

        // Arguments are positional and must follow the constructor's parameter order. The !!
        // operators cannot fail because the check above has already thrown for any null.
        return ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo.ChargeList(
            rateName!!,
            rateNameCount!!,
            rate!!
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseCreatePreReservation.ReservationCheckInfo.ChargeInfo.ChargeList?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // The order of the output keys matches the name table. A reader of this JSON matches keys
        // by name, so the order is not required for reading it back.
        writer.beginObject()
        writer.name("rateName")
        writer.value(value.rateName)
        writer.name("rateNameCount")
        writer.value(value.rateNameCount)
        writer.name("rate")
        writer.value(value.rate)
        writer.endObject()
    }
}
