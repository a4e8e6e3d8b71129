/*
 * Reads and writes RequestUpdateCreditInfo as a JSON object with three required keys: serviceType,
 * cardSeq and defaultFlag. serviceType goes through Moshi's RequestServiceType adapter, while
 * cardSeq and defaultFlag are read and written directly as Int and Boolean. While reading, each
 * field is collected into a local variable, and all missing fields are checked after endObject.
 * Every missing field goes into one JsonDataException, so a single failure reports all the gaps at
 * once.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRequestUpdateCreditInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestUpdateCreditInfo>("KotshiJsonAdapter(RequestUpdateCreditInfo)") {
    
    private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> = moshi.adapter(RequestServiceType::class.javaObjectType)
    
    /**
     * Index 0, 1 and 2 here correspond to the when branches; reordering these names would require
     * reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceType","cardSeq","defaultFlag")
    
    override fun fromJson(reader: JsonReader): RequestUpdateCreditInfo? {
        var errors: StringBuilder? = null
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var serviceType: RequestServiceType? = null
        // Int and Boolean cannot be null, so the flags record presence; without them, an absent
        // cardSeq would pass as 0 and an absent defaultFlag as false.
        var cardSeq_isSet = false
        var cardSeq: Int = 0
        var defaultFlag_isSet = false
        var defaultFlag: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceType = requestServiceTypeAdapter.fromJson(reader)
                1 -> {
                    // A JSON null is consumed but leaves cardSeq_isSet false, so "cardSeq":null is
                    // reported the same way as a missing key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cardSeq_isSet = true
                        // nextInt fails on a value that is not a whole number within Int range,
                        // such as 1.5.
                        cardSeq = reader.nextInt()
                    }
                }
                2 -> {
                    // The same rule applies to defaultFlag: null is skipped and treated as
                    // missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        defaultFlag_isSet = true
                        defaultFlag = reader.nextBoolean()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The three checks accumulate: input {"serviceType":…,"cardSeq":null} adds cardSeq and
        // defaultFlag, and all of them appear in one message.
        if (serviceType == null) errors = errors.appendNullableError("serviceType")
        if (!cardSeq_isSet) errors = errors.appendNullableError("cardSeq")
        if (!defaultFlag_isSet) errors = errors.appendNullableError("defaultFlag")
        // The reader path is appended once, after the whole list of missing fields.
        if (errors != null) throw JsonDataException("${errors.append(" (at path ").append(reader.getPath()).append(')')}")
        return RequestUpdateCreditInfo(
            serviceType = serviceType as RequestServiceType,
            cardSeq = cardSeq,
            defaultFlag = defaultFlag,
        )
    }
    
    override fun toJson(writer: JsonWriter, value: RequestUpdateCreditInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("serviceType")
        value.serviceType.let {requestServiceTypeAdapter.toJson(writer, it)}
        writer.name("cardSeq")
        // Primitives are written straight to the writer; no adapter is involved for cardSeq or
        // defaultFlag.
        writer.value(value.cardSeq)
        writer.name("defaultFlag")
        writer.value(value.defaultFlag)
        writer.endObject()
    }
}
