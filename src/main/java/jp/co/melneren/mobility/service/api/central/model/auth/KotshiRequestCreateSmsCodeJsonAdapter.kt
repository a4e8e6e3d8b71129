/*
 * Converts RequestCreateSmsCode to and from a JSON object keyed osType, serviceType and
 * smartphoneId, using adapters from Moshi for the two typed fields. fromJson collects values into
 * locals and fails only when smartphoneId is absent or null. It then builds the object from
 * smartphoneId and overlays osType and serviceType only if they were read, keeping the class
 * defaults otherwise. toJson always writes the three keys in that order.
 */
package jp.co.melneren.mobility.service.api.central.model.auth

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.OsType
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRequestCreateSmsCodeJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestCreateSmsCode>("KotshiJsonAdapter(RequestCreateSmsCode)") {

    private val osTypeAdapter = moshi.adapter<OsType>(OsType::class.java)

    private val requestServiceTypeAdapter = moshi.adapter<RequestServiceType>(RequestServiceType::class.java)

    /**
     * Positions 0, 1 and 2 match the branches of the when in fromJson.
     */
    private val options = JsonReader.Options.of("osType", "serviceType", "smartphoneId")

    override fun fromJson(reader: JsonReader): RequestCreateSmsCode? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var missingProperty: StringBuilder? = null
        reader.beginObject()
        var osType: OsType? = null
        var serviceType: RequestServiceType? = null
        var smartphoneId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null from this adapter leaves osType null, which later means the
                    // constructor default is kept.
                    osType = osTypeAdapter.fromJson(reader)
                }
                1 -> {
                    serviceType = requestServiceTypeAdapter.fromJson(reader)
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else smartphoneId = reader.nextString()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // smartphoneId is the only required field. An empty string still passes because only null
        // is checked.
        if (smartphoneId == null) {
            missingProperty = missingProperty.appendNullableError("smartphoneId")
        }
        if (missingProperty != null) throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        // Constructing with just smartphoneId supplies the defaults that the copy below falls back
        // to. For example, input {"smartphoneId":"a"} yields RequestCreateSmsCode(smartphoneId =
        // "a") unchanged.
        val result = RequestCreateSmsCode(
                smartphoneId = smartphoneId!!
        )
        return result.copy(
                osType = osType ?: result.osType,
                serviceType = serviceType ?: result.serviceType
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestCreateSmsCode?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("osType")
        osTypeAdapter.toJson(writer, value.osType)
        writer.name("serviceType")
        requestServiceTypeAdapter.toJson(writer, value.serviceType)
        writer.name("smartphoneId")
        writer.value(value.smartphoneId)
        writer.endObject()
    }
}
