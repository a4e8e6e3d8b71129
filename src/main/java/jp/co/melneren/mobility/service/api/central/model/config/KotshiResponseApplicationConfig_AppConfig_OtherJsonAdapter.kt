/*
 * Maps the Other section of the application config, five string fields, to and from JSON. fromJson
 * walks the object once and picks each known key by its index in options, skipping unknown keys
 * and explicit nulls. After closing the object it collects every field that is still null into one
 * JsonDataException, which ends with the reader path. Only when all five are present does it build
 * the object. toJson writes the five keys back in a fixed order, or JSON null for a null value.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseApplicationConfig_AppConfig_OtherJsonAdapter :
    NamedJsonAdapter<ResponseApplicationConfig.AppConfig.Other>(
        "KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.Other)"
    ) {
    /**
     * selectName gives each key its index in this list, from callCenterPhoneNumber at 0 to
     * troubleshootMailAddress at 4, and the branches below rely on those indexes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("callCenterPhoneNumber", "serviceProviderName", "serviceProviderAddress", "troubleshootPhoneNumber", "troubleshootMailAddress")
    override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppConfig.Other? {
        // A null in place of the object is consumed and yields a null result.
        if (reader.peek() === NULL) return reader.nextNull()
        reader.beginObject()
        var callCenterPhoneNumber: String? = null
        var serviceProviderName: String? = null
        var serviceProviderAddress: String? = null
        var troubleshootPhoneNumber: String? = null
        var troubleshootMailAddress: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // nextString is only reached for a non-null token. Moshi accepts a number here and
                // returns it in string form, while an object or array makes it throw.
                0 -> if(reader.peek() === NULL) { reader.skipValue() } else { callCenterPhoneNumber = reader.nextString() }
                1 -> if(reader.peek() === NULL) { reader.skipValue() } else { serviceProviderName = reader.nextString() }
                2 -> if(reader.peek() === NULL) { reader.skipValue() } else { serviceProviderAddress = reader.nextString() }
                3 -> if(reader.peek() === NULL) { reader.skipValue() } else { troubleshootPhoneNumber = reader.nextString() }
                4 -> if(reader.peek() === NULL) { reader.skipValue() } else { troubleshootMailAddress = reader.nextString() }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        // endObject needs the object to be fully read, which the loop above ensures by consuming
        // every name and value.
        reader.endObject()
        // Collect the required properties that were absent or null.
        var errorBuilder: StringBuilder? = null
        // The checks run in declaration order, and that sets the order of names in the message.
        // For example, if serviceProviderName and troubleshootMailAddress are both missing, the
        // message names serviceProviderName first.
        if (callCenterPhoneNumber == null) {
            errorBuilder = errorBuilder.appendNullableError("callCenterPhoneNumber")
        }
        if (serviceProviderName == null) {
            errorBuilder = errorBuilder.appendNullableError("serviceProviderName")
        }
        if (serviceProviderAddress == null) {
            errorBuilder = errorBuilder.appendNullableError("serviceProviderAddress")
        }
        if (troubleshootPhoneNumber == null) {
            errorBuilder = errorBuilder.appendNullableError("troubleshootPhoneNumber")
        }
        if (troubleshootMailAddress == null) {
            errorBuilder = errorBuilder.appendNullableError("troubleshootMailAddress")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // The !! operators cannot throw at this point, because any null field has already led to
        // the exception.
        return ResponseApplicationConfig.AppConfig.Other(
            callCenterPhoneNumber = callCenterPhoneNumber!!,
            serviceProviderName = serviceProviderName!!,
            serviceProviderAddress = serviceProviderAddress!!,
            troubleshootPhoneNumber = troubleshootPhoneNumber!!,
            troubleshootMailAddress = troubleshootMailAddress!!
        )
    }

    /**
     * A null value becomes JSON null. Otherwise all five names are written every time, and none is
     * skipped.
     */
    override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppConfig.Other?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("callCenterPhoneNumber")
        writer.value(value.callCenterPhoneNumber)
        writer.name("serviceProviderName")
        writer.value(value.serviceProviderName)
        writer.name("serviceProviderAddress")
        writer.value(value.serviceProviderAddress)
        writer.name("troubleshootPhoneNumber")
        writer.value(value.troubleshootPhoneNumber)
        writer.name("troubleshootMailAddress")
        writer.value(value.troubleshootMailAddress)
        writer.endObject()
    }

}
