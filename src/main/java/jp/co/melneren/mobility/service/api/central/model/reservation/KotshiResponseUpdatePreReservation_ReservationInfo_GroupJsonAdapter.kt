/*
 * Converts the Group record nested in a pre-reservation update response between JSON and its
 * Kotlin form, using Moshi's streaming reader and writer. fromJson walks the object's keys once.
 * It matches each key against a fixed name table, keeps the values in locals and skips unknown
 * keys. Only after the closing brace does it check that the one required value,
 * creditUnnecessaryFlag, was seen, and then it builds the object. toJson writes all six keys in a
 * fixed order, and the JSON key corporateFlag maps to the property isCorporate in both directions.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Holds no state beyond the immutable name table, so calls share nothing that changes; the string
 * passed to NamedJsonAdapter labels this adapter.
 */
class KotshiResponseUpdatePreReservation_ReservationInfo_GroupJsonAdapter : NamedJsonAdapter<ResponseUpdatePreReservation.ReservationInfo.Group>("KotshiJsonAdapter(ResponseUpdatePreReservation.ReservationInfo.Group)") {

    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson: index 3 is corporateFlag and 5 is creditUnnecessaryFlag.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("internalGroupCode", "groupName",
      "groupDetail", "corporateFlag", "corporatePaymentFlag", "creditUnnecessaryFlag")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseUpdatePreReservation.ReservationInfo.Group? {
        // A JSON null in place of the whole object yields null rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var internalGroupCode: String? = null
        var groupName: String? = null
        var groupDetail: String? = null
        var corporateFlag: Boolean? = null
        var corporatePaymentFlag: Boolean? = null
        // creditUnnecessaryFlag is a non-null Boolean, so its presence is tracked by the separate
        // _isSet flag instead of by null; this false is only a placeholder until a value is read.
        var creditUnnecessaryFlag: Boolean = false
        var creditUnnecessaryFlag_isSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // 'internalGroupCode' json field
                    if (reader.peek() == JsonReader.Token.NULL) {
                        // A null value is consumed and treated exactly like a missing key, leaving
                        // the local null; every nullable field below follows the same rule.
                        reader.skipValue()
                        continue
                    }
                    internalGroupCode = reader.nextString()
                }
                1 -> {
                    // 'groupName' json field
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    groupName = reader.nextString()
                }
                2 -> {
                    // 'groupDetail' json field
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    groupDetail = reader.nextString()
                }
                3 -> {
                    // 'corporateFlag' json field
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    corporateFlag = reader.nextBoolean()
                }
                4 -> {
                    // 'corporatePaymentFlag' json field
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    corporatePaymentFlag = reader.nextBoolean()
                }
                5 -> {
                    // 'creditUnnecessaryFlag' json field
                    if (reader.peek() == JsonReader.Token.NULL) {
                        // Here a null leaves the set-flag false, so a JSON null for this key fails
                        // the required check after the loop just as an absent key does.
                        reader.skipValue()
                        continue
                    }
                    creditUnnecessaryFlag = reader.nextBoolean()
                    creditUnnecessaryFlag_isSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader on key positions;
                    // without skipValue the next selectName would land on a value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: StringBuilder? = null
        // Example: {"groupName":"A"} ends with the flag unset, so the builder gets an entry for
        // creditUnnecessaryFlag and the call throws. {"creditUnnecessaryFlag":true} alone gives a
        // Group whose other five fields are null.
        if (!creditUnnecessaryFlag_isSet) {
            result = result.appendNullableError("creditUnnecessaryFlag")
        }
        if (result != null) {
            // The reader's path is appended so the failing object can be located within a larger
            // response.
            throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }
        return ResponseUpdatePreReservation.ReservationInfo.Group(
          internalGroupCode = internalGroupCode,
          groupName = groupName,
          groupDetail = groupDetail,
          isCorporate = corporateFlag,
          corporatePaymentFlag = corporatePaymentFlag,
          creditUnnecessaryFlag = creditUnnecessaryFlag
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseUpdatePreReservation.ReservationInfo.Group?) {
        if (value == null) {
            // A null Group is written as a JSON null.
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("internalGroupCode")
        // Nullable strings and Booleans go straight to the writer, which writes null for them;
        // whether the key then stays in the output follows the writer's serializeNulls setting.
        writer.value(value.internalGroupCode)
        writer.name("groupName")
        writer.value(value.groupName)
        writer.name("groupDetail")
        writer.value(value.groupDetail)
        writer.name("corporateFlag")
        writer.value(value.isCorporate)
        writer.name("corporatePaymentFlag")
        writer.value(value.corporatePaymentFlag)
        writer.name("creditUnnecessaryFlag")
        writer.value(value.creditUnnecessaryFlag)
        writer.endObject()
    }
}
