/*
 * Converts ResponseIssueReceipt to and from JSON. Three required Int fields are tracked with _set
 * flags, and two required strings are tracked with null. fromJson collects the fields in any
 * order, gathers every missing name into one JsonDataException, and otherwise builds the receipt.
 * toJson writes the five fields in a fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseIssueReceiptJsonAdapter : NamedJsonAdapter<ResponseIssueReceipt>(
    "KotshiJsonAdapter(ResponseIssueReceipt)") {

    /**
     * The index of each name must match the when branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("internalReservationId", "externalReservationId", "internalReceiptId", "externalReceiptId", "receiptCnt")

    /**
     * Returns null only for a top-level JSON null. A required field that is absent or set to JSON
     * null fails the checks after the loop.
     */
    override fun fromJson(reader: JsonReader): ResponseIssueReceipt? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // A flag is needed because 0 is both the starting value and a valid id.
        // {"internalReservationId":0,...} passes, but leaving the key out fails.
        var internalReservationId: Int = 0
        var internalReservationId_set: Boolean = false
        var externalReservationId : String? = null
        var internalReceiptId: Int = 0
        var internalReceiptId_set: Boolean = false
        var externalReceiptId : String? = null
        var receiptCnt: Int = 0
        var receiptCnt_set: Boolean = false
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options) ) {
                0 -> {
                    // Skipping an explicit null leaves the _set flag false, so an id sent as null
                    // is reported as missing.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    internalReservationId_set = true
                    internalReservationId = reader.nextInt()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    externalReservationId = reader.nextString()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    internalReceiptId_set = true
                    internalReceiptId = reader.nextInt()
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    externalReceiptId = reader.nextString()
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue@loop
                    }
                    receiptCnt_set = true
                    receiptCnt = reader.nextInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: StringBuilder? = null
        // Each missing field is added to result, so leaving out both receiptCnt and
        // externalReceiptId reports both names in one message.
        if (!internalReservationId_set) {
            result = result.appendNullableError("internalReservationId")
        }
        if (externalReservationId == null) {
            result = result.appendNullableError("externalReservationId")
        }
        if (!internalReceiptId_set) {
            result = result.appendNullableError("internalReceiptId")
        }
        if (externalReceiptId == null) {
            result = result.appendNullableError("externalReceiptId")
        }
        if (!receiptCnt_set) {
            result = result.appendNullableError("receiptCnt")
        }
        if (result != null) {
            throw com.squareup.moshi.JsonDataException(result.append(" (at path ").append(reader.getPath()).append(')').toString())
        }
        // The !! operators hold because both strings were checked for null above.
        return ResponseIssueReceipt(internalReservationId, externalReservationId!!, internalReceiptId, externalReceiptId!!, receiptCnt)
    }

    /**
     * Writes JSON null for a null receipt. Otherwise it writes every field, with the ints always
     * as numbers.
     */
    override fun toJson(writer: JsonWriter, value: ResponseIssueReceipt?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("internalReservationId")
        writer.value(value.internalReservationId)
        writer.name("externalReservationId")
        writer.value(value.externalReservationId)
        writer.name("internalReceiptId")
        writer.value(value.internalReceiptId)
        writer.name("externalReceiptId")
        writer.value(value.externalReceiptId)
        writer.name("receiptCnt")
        writer.value(value.receiptCnt)
        writer.endObject()
    }
}
