/*
 * Converts ResponseApplicationAuthentication.AuthInfo to and from a flat JSON object of seven
 * keys, four strings and three booleans. Every value is read and written directly with no nested
 * adapter, so no Moshi instance is needed. fromJson reads keys in any order into locals, pairing
 * each boolean with a presence flag. It then checks that every field except jpUserId was supplied
 * with a non-null value, and reports all missing fields together in one JsonDataException.
 * Otherwise the object is built directly from the locals, and toJson writes all seven keys in the
 * same order as the options list.
 */
package jp.co.melneren.mobility.service.api.central.model.auth

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiResponseApplicationAuthentication_AuthInfoJsonAdapter : NamedJsonAdapter<ResponseApplicationAuthentication.AuthInfo>("KotshiJsonAdapter(ResponseApplicationAuthentication.AuthInfo)") {

    /**
     * The order of this list sets case numbers 0 through 6 in fromJson, so the list and the
     * branches must stay in step.
     */
    private val options = JsonReader.Options.of("userPassport", "jpUserId", "oneIdPolicyAcceptFlag", "appPolicyAcceptFlag", "passportValidTime", "oneidMailaddress", "smsAuthAvoidFlag")

    override fun fromJson(reader: JsonReader): ResponseApplicationAuthentication.AuthInfo? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var missingProperty: StringBuilder? = null
        reader.beginObject()
        var userPassport: String? = null
        var jpUserId: String? = null
        // Each boolean starts as false and has a matching _isSet flag, because false cannot signal
        // absence for a field that may legitimately be false.
        var oneIdPolicyAcceptFlag = false
        var oneIdPolicyAcceptFlag_isSet = false
        var appPolicyAcceptFlag = false
        var appPolicyAcceptFlag_isSet = false
        var passportValidTime: String? = null
        var oneidMailaddress: String? = null
        var smsAuthAvoidFlag = false
        var smsAuthAvoidFlag_isSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Null values are skipped for every string key, so a null and a missing key
                    // both leave the local null.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else userPassport = reader.nextString()
                }
                1 -> {
                    // jpUserId is the only key that may be absent or null without an error.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else jpUserId = reader.nextString()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextBoolean accepts only a JSON boolean. A different token, such as the
                        // string "true", makes the reader throw instead of being converted.
                        oneIdPolicyAcceptFlag = reader.nextBoolean()
                        oneIdPolicyAcceptFlag_isSet = true
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        appPolicyAcceptFlag = reader.nextBoolean()
                        appPolicyAcceptFlag_isSet = true
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else passportValidTime = reader.nextString()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else oneidMailaddress = reader.nextString()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        smsAuthAvoidFlag = reader.nextBoolean()
                        smsAuthAvoidFlag_isSet = true
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in a fixed order. For input {}, the message lists userPassport,
        // oneIdPolicyAcceptFlag, appPolicyAcceptFlag, passportValidTime, oneidMailaddress and
        // smsAuthAvoidFlag, in that order.
        if (userPassport == null) {
            missingProperty = missingProperty.appendNullableError("userPassport")
        }
        // A flag given as an explicit null stays unset and is reported here, even though its key
        // was present.
        if (!oneIdPolicyAcceptFlag_isSet) {
            missingProperty = missingProperty.appendNullableError("oneIdPolicyAcceptFlag")
        }
        if (!appPolicyAcceptFlag_isSet) {
            missingProperty = missingProperty.appendNullableError("appPolicyAcceptFlag")
        }
        if (passportValidTime == null) {
            missingProperty = missingProperty.appendNullableError("passportValidTime")
        }
        if (oneidMailaddress == null) {
            missingProperty = missingProperty.appendNullableError("oneidMailaddress")
        }
        if (!smsAuthAvoidFlag_isSet) {
            missingProperty = missingProperty.appendNullableError("smsAuthAvoidFlag")
        }
        if (missingProperty != null) throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        // This point is reached only when all required checks have passed, so the !! on the three
        // required strings cannot throw.
        return ResponseApplicationAuthentication.AuthInfo(
                userPassport = userPassport!!,
                jpUserId = jpUserId,
                oneIdPolicyAcceptFlag = oneIdPolicyAcceptFlag,
                appPolicyAcceptFlag = appPolicyAcceptFlag,
                passportValidTime = passportValidTime!!,
                oneidMailaddress = oneidMailaddress!!,
                smsAuthAvoidFlag = smsAuthAvoidFlag
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseApplicationAuthentication.AuthInfo?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("userPassport")
        writer.value(value.userPassport)
        writer.name("jpUserId")
        // jpUserId may be null, and the writer's serializeNulls setting decides whether its key
        // appears in the output.
        writer.value(value.jpUserId)
        writer.name("oneIdPolicyAcceptFlag")
        writer.value(value.oneIdPolicyAcceptFlag)
        writer.name("appPolicyAcceptFlag")
        writer.value(value.appPolicyAcceptFlag)
        writer.name("passportValidTime")
        writer.value(value.passportValidTime)
        writer.name("oneidMailaddress")
        writer.value(value.oneidMailaddress)
        writer.name("smsAuthAvoidFlag")
        writer.value(value.smsAuthAvoidFlag)
        writer.endObject()
    }
}
