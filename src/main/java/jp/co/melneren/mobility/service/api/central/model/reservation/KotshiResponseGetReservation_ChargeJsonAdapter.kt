/*
 * Converts a reservation charge between a JSON object and ResponseGetReservation.Charge using
 * Moshi's streaming reader and writer. fromJson accepts the JSON fields in any order, matches them
 * through OPTIONS and records which required values arrived. It passes the nested charge list to a
 * list adapter taken from the Moshi instance given to the constructor. It then reports every
 * missing required field in one exception. toJson writes the same five JSON keys back, so a value
 * read here serializes under the names it was read from.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for ResponseGetReservation.Charge.
 */
class KotshiResponseGetReservation_ChargeJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetReservation.Charge>("KotshiJsonAdapter(ResponseGetReservation.Charge)") {
    /**
     * The position of each name fixes the branch number in fromJson's when: 0 is basicRate and 4
     * is chargeList. Reordering these names without renumbering the branches would route values
     * into the wrong variables.
     */
    private val OPTIONS: JsonReader.Options =
        JsonReader.Options.of("basicRate",
            "chargeStatus",
            "total",
            "taxInclusive",
            "chargeList")

    override fun fromJson(reader: JsonReader): ResponseGetReservation.Charge? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // An Int local cannot use null to mean absent, so these flags record whether basicRate and
        // total were actually read. A JSON null leaves its flag false.
        var basicCharge_Set = false
        var totalCharge_Set = false
        var basicCharge0: Int = 0
        var chargeStatusText1: String? = null
        var totalCharge2: Int = 0
        // taxInclusive is optional: a missing key or a JSON null leaves it null and raises no
        // error.
        var taxInclusive3: Int? = null
        var chargeOptionList4: List<ResponseGetReservation.Charge.ChargeOption>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is consumed and treated like a missing key, so {"basicRate":
                    // null} fails later as missing rather than here.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws for a value that is not an integer, such as 1.5, so that
                        // fails at this point instead of being truncated.
                        basicCharge0 = reader.nextInt()
                        basicCharge_Set = true
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        chargeStatusText1 = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        totalCharge2 = reader.nextInt()
                        totalCharge_Set = true
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        taxInclusive3 = reader.nextInt()
                    }
                }
                4 -> {
                    // There is no null check here because the list adapter decides what a JSON
                    // null yields. If it yields null, the chargeList check below reports the field
                    // as missing.
                    chargeOptionList4 = ResponseGetReservationChargeChargeOptionListAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Collect every missing property, then fail once with the reader's path.
        var errorBuilder: StringBuilder? = null
        // Each failed check adds an entry naming the Kotlin property and its JSON key. If both
        // basicRate and chargeList are absent, one exception lists both.
        if (!basicCharge_Set) {
            errorBuilder = errorBuilder.appendNullableError("basicCharge", "basicRate")
        }
        if (chargeStatusText1 == null) {
            errorBuilder = errorBuilder.appendNullableError("chargeStatusText", "chargeStatus")
        }
        if (!totalCharge_Set) {
            errorBuilder = errorBuilder.appendNullableError("totalCharge", "total")
        }
        if (chargeOptionList4 == null) {
            errorBuilder = errorBuilder.appendNullableError("chargeOptionList", "chargeList")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // These !! assertions cannot fail, because any null required value has already caused the
        // throw above.
        return ResponseGetReservation.Charge(
            basicCharge = basicCharge0,
            chargeStatusText = chargeStatusText1!!,
            totalCharge = totalCharge2,
            taxInclusive = taxInclusive3,
            chargeOptionList = chargeOptionList4!!)
    }

    /**
     * The method always writes all five keys. A null taxInclusive is handed to writer.value as
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: ResponseGetReservation.Charge?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("basicRate")
        writer.value(value_.basicCharge)
        writer.name("chargeStatus")
        writer.value(value_.chargeStatusText)
        writer.name("total")
        writer.value(value_.totalCharge)
        writer.name("taxInclusive")
        writer.value(value_.taxInclusive)
        writer.name("chargeList")
        ResponseGetReservationChargeChargeOptionListAdapter.toJson(writer, value_.chargeOptionList)
        writer.endObject()
    }

    /**
     * The adapter is declared after the methods but is initialized in the constructor, so it
     * exists before any call. It is resolved from Moshi once per adapter instance.
     */
    private val ResponseGetReservationChargeChargeOptionListAdapter: JsonAdapter<List<ResponseGetReservation.Charge.ChargeOption>> = moshi.adapter(Types.newParameterizedType(List::class.java, ResponseGetReservation.Charge.ChargeOption::class.java))
}
