/*
 * Converts RequestUpdateRuleAgreement.TypeInfo to and from a JSON object with a single
 * "serviceType" member. The Moshi adapter for RequestServiceType handles that member's value.
 * fromJson discards any other member and starts from a default TypeInfo, so an absent serviceType
 * keeps the default. toJson writes the one member back.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRequestUpdateRuleAgreement_TypeInfoJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RequestUpdateRuleAgreement.TypeInfo>("KotshiJsonAdapter(RequestUpdateRuleAgreement.TypeInfo)") {

    /**
     * Fetched from the Moshi instance once, when this adapter is built, and reused for both
     * reading and writing.
     */
    private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> =
        moshi.adapter(RequestServiceType::class.javaObjectType)

    private val options: JsonReader.Options = JsonReader.Options.of(
        "serviceType"
    )

    override fun fromJson(reader: JsonReader): RequestUpdateRuleAgreement.TypeInfo? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

        reader.beginObject()

        var serviceType: RequestServiceType? = null

        while (reader.hasNext()) {
            // selectName returns 0 for "serviceType" and -1 for any other name, so
            // {"serviceType":…,"x":1} reads the first member and discards the second.
            when (reader.selectName(options)) {

                0 -> serviceType = requestServiceTypeAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped whole, including any nested object or array, so extra
                    // members never break parsing.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        val kotshiResult = RequestUpdateRuleAgreement.TypeInfo()

        // The elvis keeps the value from the no-argument constructor whenever nothing non-null was
        // read, so a missing member does not overwrite the default.
        return kotshiResult.copy(
            serviceType = serviceType ?: kotshiResult.serviceType
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestUpdateRuleAgreement.TypeInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("serviceType")
        requestServiceTypeAdapter.toJson(writer, value.serviceType)

        writer.endObject()
    }
}
