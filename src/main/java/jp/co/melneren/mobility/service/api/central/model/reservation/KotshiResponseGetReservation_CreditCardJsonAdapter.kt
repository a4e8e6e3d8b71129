/*
 * Converts a stored credit card between a JSON object and ResponseGetReservation.CreditCard.
 * fromJson reads seven keys in any order and skips unknown ones. It treats a JSON null the same as
 * a missing key, and it throws one JsonDataException listing every required field that is absent.
 * Every field is required here. toJson writes the seven keys back, renaming isValid to
 * cardValidFlag as fromJson does.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for ResponseGetReservation.CreditCard.
 */
class KotshiResponseGetReservation_CreditCardJsonAdapter : NamedJsonAdapter<ResponseGetReservation.CreditCard>("KotshiJsonAdapter(ResponseGetReservation.CreditCard)") {
    /**
     * The order sets the when branch numbers: cardSeq is 0 and cardValidFlag is 6. Only
     * cardValidFlag differs from its Kotlin property name, isValid.
     */
    private val OPTIONS: JsonReader.Options =
        JsonReader.Options.of("cardSeq",
            "holderName",
            "cardNo",
            "expire",
            "cardName",
            "brand",
            "cardValidFlag")

    override fun fromJson(reader: JsonReader): ResponseGetReservation.CreditCard? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // cardSeq and isValid are primitives whose defaults, 0 and false, are valid values. These
        // flags are what separate "read as 0 or false" from "never present".
        var cardSeq_Set = false
        var isValid_Set = false
        var cardSeq0: Int = 0
        var holderName1: String? = null
        var cardNo2: String? = null
        var expire3: String? = null
        var cardName4: String? = null
        var brand5: String? = null
        // This false is only a placeholder; the constructor never receives it unless cardValidFlag
        // was read, because isValid_Set guards that.
        var isValid6: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws for a non-integer such as 3.0 or a value out of Int
                        // range.
                        cardSeq0 = reader.nextInt()
                        cardSeq_Set = true
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        holderName1 = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // cardNo and the other strings are stored exactly as read, with no
                        // trimming or format checks.
                        cardNo2 = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        expire3 = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cardName4 = reader.nextString()
                    }
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        brand5 = reader.nextString()
                    }
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only JSON true or false; a number such as 1 makes it
                        // throw.
                        isValid6 = reader.nextBoolean()
                        isValid_Set = true
                    }
                }
            }
        }
        reader.endObject()

        // Collect every missing property, then fail once with the reader's path.
        var errorBuilder: StringBuilder? = null
        // The one-argument form is used where the Kotlin and JSON names match. isValid passes both
        // names because its key is cardValidFlag. Input lacking holderName and cardValidFlag
        // produces one exception naming both.
        if (!cardSeq_Set) {
            errorBuilder = errorBuilder.appendNullableError("cardSeq")
        }
        if (holderName1 == null) {
            errorBuilder = errorBuilder.appendNullableError("holderName")
        }
        if (cardNo2 == null) {
            errorBuilder = errorBuilder.appendNullableError("cardNo")
        }
        if (expire3 == null) {
            errorBuilder = errorBuilder.appendNullableError("expire")
        }
        if (cardName4 == null) {
            errorBuilder = errorBuilder.appendNullableError("cardName")
        }
        if (brand5 == null) {
            errorBuilder = errorBuilder.appendNullableError("brand")
        }
        if (!isValid_Set) {
            errorBuilder = errorBuilder.appendNullableError("isValid", "cardValidFlag")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // Every !! is covered by a null check above, so none can throw.
        return ResponseGetReservation.CreditCard(
            cardSeq = cardSeq0,
            holderName = holderName1!!,
            cardNo = cardNo2!!,
            expire = expire3!!,
            cardName = cardName4!!,
            brand = brand5!!,
            isValid = isValid6)
    }

    /**
     * The method writes the keys in OPTIONS order, and a null card becomes a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ResponseGetReservation.CreditCard?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("cardSeq")
        writer.value(value_.cardSeq)
        writer.name("holderName")
        writer.value(value_.holderName)
        writer.name("cardNo")
        writer.value(value_.cardNo)
        writer.name("expire")
        writer.value(value_.expire)
        writer.name("cardName")
        writer.value(value_.cardName)
        writer.name("brand")
        writer.value(value_.brand)
        writer.name("cardValidFlag")
        writer.value(value_.isValid)
        writer.endObject()
    }
}
