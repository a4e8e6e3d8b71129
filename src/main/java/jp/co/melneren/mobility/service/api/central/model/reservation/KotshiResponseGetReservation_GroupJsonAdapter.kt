/*
 * Converts a group record between a JSON object and ResponseGetReservation.Group. fromJson reads
 * six keys in any order and skips unknown ones. internalGroupCode, groupName, groupDetail and
 * corporateFlag are required; corporateName and corporatePaymentFlag may be missing or null.
 * Missing required fields are collected and reported in a single exception with the reader path.
 * toJson writes all six keys back, mapping isCorporation to corporateFlag.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * JsonAdapter for ResponseGetReservation.Group.
 */
class KotshiResponseGetReservation_GroupJsonAdapter : NamedJsonAdapter<ResponseGetReservation.Group>("KotshiJsonAdapter(ResponseGetReservation.Group)") {
    /**
     * Branch numbers in fromJson follow this order, so corporateFlag is 4 and corporatePaymentFlag
     * is 5.
     */
    private val OPTIONS: JsonReader.Options =
        JsonReader.Options.of("internalGroupCode",
            "groupName",
            "groupDetail",
            "corporateName",
            "corporateFlag",
            "corporatePaymentFlag")

    override fun fromJson(reader: JsonReader): ResponseGetReservation.Group? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // Only isCorporation needs a flag, because a non-null Boolean cannot use null to mean
        // absent. corporatePaymentFlag is a Boolean?, so null already means not read.
        var isCorporation_Set = false
        var internalGroupCode0: String? = null
        var groupName1: String? = null
        var groupDetail2: String? = null
        var corporateName3: String? = null
        var isCorporation4: Boolean = false
        // This stays null when corporatePaymentFlag is missing or null, and it is passed through
        // as null without error.
        var corporatePaymentFlag5: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(OPTIONS)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is skipped, so internalGroupCode stays null and is reported as
                    // missing below.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        internalGroupCode0 = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        groupName1 = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        groupDetail2 = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        corporateName3 = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only true or false. A corporateFlag of false still
                        // sets isCorporation_Set, so false counts as present.
                        isCorporation4 = reader.nextBoolean()
                        isCorporation_Set = true
                    }
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        corporatePaymentFlag5 = reader.nextBoolean()
                    }
                }
            }
        }
        reader.endObject()

        // Collect every missing property, then fail once with the reader's path.
        var errorBuilder: StringBuilder? = null
        // No checks exist for corporateName or corporatePaymentFlag, so leaving those out never
        // fails. For input {"groupName":"A"}, the error names internalGroupCode, groupDetail and
        // isCorporation.
        if (internalGroupCode0 == null) {
            errorBuilder = errorBuilder.appendNullableError("internalGroupCode")
        }
        if (groupName1 == null) {
            errorBuilder = errorBuilder.appendNullableError("groupName")
        }
        if (groupDetail2 == null) {
            errorBuilder = errorBuilder.appendNullableError("groupDetail")
        }
        if (!isCorporation_Set) {
            errorBuilder = errorBuilder.appendNullableError("isCorporation", "corporateFlag")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The !! assertions are safe only because of the checks above; the optional fields are
        // passed through as nullable.
        return ResponseGetReservation.Group(
            internalGroupCode = internalGroupCode0!!,
            groupName = groupName1!!,
            groupDetail = groupDetail2!!,
            corporateName = corporateName3,
            isCorporation = isCorporation4,
            corporatePaymentFlag = corporatePaymentFlag5)
    }

    /**
     * A null group is written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ResponseGetReservation.Group?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("internalGroupCode")
        writer.value(value_.internalGroupCode)
        writer.name("groupName")
        writer.value(value_.groupName)
        writer.name("groupDetail")
        writer.value(value_.groupDetail)
        // corporateName and corporatePaymentFlag may be null here and are handed to writer.value
        // as null.
        writer.name("corporateName")
        writer.value(value_.corporateName)
        writer.name("corporateFlag")
        writer.value(value_.isCorporation)
        writer.name("corporatePaymentFlag")
        writer.value(value_.corporatePaymentFlag)
        writer.endObject()
    }
}
