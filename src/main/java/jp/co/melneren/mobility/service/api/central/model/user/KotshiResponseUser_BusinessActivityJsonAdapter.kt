/*
 * Reads and writes ResponseUser.BusinessActivity as a JSON object of three required boolean flags.
 * No delegate adapters are needed, so the adapter takes no Moshi instance. fromJson collects the
 * flags and skips unknown keys. It then reports every missing or null flag in one
 * JsonDataException before constructing the value. toJson writes the three keys in table order.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiResponseUser_BusinessActivityJsonAdapter() : NamedJsonAdapter<ResponseUser.BusinessActivity>("KotshiJsonAdapter(ResponseUser.BusinessActivity)") {

    /**
     * Positions 0 to 2 in this table are the branch keys used by the when in fromJson, so the
     * table and the branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("businessActivityFlag", "requiredFlag", "licenceUpdateFlag")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseUser.BusinessActivity? {
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        var errorBuilder: StringBuilder? = null
        var businessActivityFlag: Boolean? = null
        var requiredFlag: Boolean? = null
        var licenceUpdateFlag: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null flag is skipped rather than read with nextBoolean, so it is later
                    // reported as missing; the other two flags are handled the same way.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        businessActivityFlag = reader.nextBoolean()
                    }
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        requiredFlag = reader.nextBoolean()
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        licenceUpdateFlag = reader.nextBoolean()
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // All three flags are checked before throwing. For example, an object holding only
        // requiredFlag yields one message naming both businessActivityFlag and licenceUpdateFlag.
        if (businessActivityFlag == null) {
            errorBuilder = errorBuilder.appendNullableError("businessActivityFlag")
        }
        if (requiredFlag == null) {
            errorBuilder = errorBuilder.appendNullableError("requiredFlag")
        }
        if (licenceUpdateFlag == null) {
            errorBuilder = errorBuilder.appendNullableError("licenceUpdateFlag")
        }
        if (errorBuilder != null) {
            throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
        }
        // Each !! is reached only after its own null check has passed.
        return ResponseUser.BusinessActivity(businessActivityFlag!!, requiredFlag!!, licenceUpdateFlag!!)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseUser.BusinessActivity?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("businessActivityFlag")
        writer.value(value.businessActivityFlag)
        writer.name("requiredFlag")
        writer.value(value.requiredFlag)
        writer.name("licenceUpdateFlag")
        writer.value(value.licenceUpdateFlag)
        writer.endObject()
        
    }
}
