/*
 * Maps RequestIssueReceipt to and from a JSON object with serviceType, internalReservationId,
 * receivedFrom1 and receivedFrom2. serviceType is decoded through the Moshi adapter for
 * RequestServiceType. The id is read as an int and tracked with a _set flag, and both receivedFrom
 * strings are read directly with nextString. After the object closes, serviceType,
 * internalReservationId and receivedFrom2 are required, while receivedFrom1 may be null. All
 * missing required keys are reported together in one JsonDataException, and toJson writes the keys
 * in declaration order.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// ktlint-disable filename
internal class KotshiRequestIssueReceiptJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RequestIssueReceipt>("KotshiJsonAdapter(RequestIssueReceipt)") {

    private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> =
        moshi.adapter(RequestServiceType::class.javaObjectType)

    /**
     * selectName indexes are 0 for serviceType, 1 for internalReservationId, 2 for receivedFrom1
     * and 3 for receivedFrom2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("serviceType", "internalReservationId", "receivedFrom1", "receivedFrom2")

    override fun fromJson(reader: JsonReader): RequestIssueReceipt? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        var serviceType: RequestServiceType? = null
        var _internalReservationId_value = 0
        var _internalReservationId_set = false
        var receivedFrom1: String? = null
        var receivedFrom2: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceType = requestServiceTypeAdapter.fromJson(reader)
                1 -> {
                    // A JSON null leaves the field unset
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _internalReservationId_value = reader.nextInt()
                        _internalReservationId_set = true
                    }
                }
                // A JSON null for receivedFrom1 is skipped and leaves it null, which is accepted
                // because no required check below covers it.
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Moshi's nextString also accepts a JSON number and returns its text, so
                        // "receivedFrom1": 12 becomes "12".
                        receivedFrom1 = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Unlike receivedFrom1, a null here leaves receivedFrom2 null, and the
                        // object then fails validation.
                        receivedFrom2 = reader.nextString()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var missingProperty: StringBuilder? = null
        if (serviceType == null) {
            missingProperty = missingProperty.appendNullableError("serviceType")
        }
        if (!_internalReservationId_set) {
            missingProperty = missingProperty.appendNullableError("internalReservationId")
        }
        // With {"internalReservationId":1}, both serviceType and receivedFrom2 are appended, so
        // one exception lists both names.
        if (receivedFrom2 == null) {
            missingProperty = missingProperty.appendNullableError("receivedFrom2")
        }
        if (missingProperty != null) {
            throw JsonDataException("$missingProperty (at path ${reader.path})")
        }
        return RequestIssueReceipt(
            serviceType = serviceType!!,
            internalReservationId = _internalReservationId_value,
            receivedFrom1 = receivedFrom1,
            receivedFrom2 = receivedFrom2!!
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestIssueReceipt?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("serviceType")
        requestServiceTypeAdapter.toJson(writer, value.serviceType)
        writer.name("internalReservationId")
        writer.value(value.internalReservationId.toLong())
        writer.name("receivedFrom1")
        // receivedFrom1 may be null. JsonWriter.value(String?) then writes a JSON null, which
        // Moshi omits together with its name unless serializeNulls is on.
        writer.value(value.receivedFrom1)
        writer.name("receivedFrom2")
        writer.value(value.receivedFrom2)
        writer.endObject()
    }
}
