/*
 * Converts one charge line between a JSON object and ResponseGetReservation.Charge.ChargeOption,
 * with no nested adapters. fromJson reads rateName, rateNameCount and rate in any order and skips
 * unknown keys. It fails once, listing every required field that was missing or null. toJson
 * writes those three keys back.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for ResponseGetReservation.Charge.ChargeOption.
 */
class KotshiResponseGetReservation_Charge_ChargeOptionJsonAdapter : NamedJsonAdapter<ResponseGetReservation.Charge.ChargeOption>("KotshiJsonAdapter(ResponseGetReservation.Charge.ChargeOption)") {
    /**
     * Branch numbers in fromJson follow this order: rateName is 0, rateNameCount is 1 and rate is
     * 2.
     */
    private val OPTIONS: JsonReader.Options = JsonReader.Options.of("rateName", "rateNameCount", "rate")

    override fun fromJson(reader: JsonReader): ResponseGetReservation.Charge.ChargeOption? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // count and charge are Ints, so these flags, not null, show whether they were read. A
        // value of 0 in JSON still sets its flag.
        var count_Set = false
        var charge_Set = false
        var chargeName0: String? = null
        var count1: Int = 0
        var charge2: Int = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is skipped, so chargeName stays null and is reported as missing
                    // below.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        chargeName0 = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws on a non-integer value such as 2.5.
                        count1 = reader.nextInt()
                        count_Set = true
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        charge2 = reader.nextInt()
                        charge_Set = true
                    }
                }
            }
        }
        reader.endObject()

        // Collect every missing property, then fail once with the reader's path.
        var errorBuilder: StringBuilder? = null
        // All three fields are required. For input {"rate": 500}, the exception names chargeName
        // and count before the reader path.
        if (chargeName0 == null) {
            errorBuilder = errorBuilder.appendNullableError("chargeName", "rateName")
        }
        if (!count_Set) {
            errorBuilder = errorBuilder.appendNullableError("count", "rateNameCount")
        }
        if (!charge_Set) {
            errorBuilder = errorBuilder.appendNullableError("charge", "rate")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The !! cannot fail, because a null chargeName already threw above.
        return ResponseGetReservation.Charge.ChargeOption(
            chargeName = chargeName0!!,
            count = count1,
            charge = charge2)
    }

    /**
     * The method writes all three keys in the same order as OPTIONS. A null value becomes a JSON
     * null rather than an object.
     */
    override fun toJson(writer: JsonWriter, value_: ResponseGetReservation.Charge.ChargeOption?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("rateName")
        writer.value(value_.chargeName)
        writer.name("rateNameCount")
        writer.value(value_.count)
        writer.name("rate")
        writer.value(value_.charge)
        writer.endObject()
    }
}
