/*
 * Converts RequestUpdateRuleAgreement to and from JSON. The property ruleVersion travels under the
 * JSON key agreementVer, and typeInfo is delegated to the adapter for
 * RequestUpdateRuleAgreement.TypeInfo. agreementVer is required and must be a non-null string, or
 * the read throws JsonDataException. typeInfo is optional: the result is built by copying an
 * instance that was constructed with only ruleVersion. Writing always emits both keys under their
 * JSON names.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiRequestUpdateRuleAgreementJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestUpdateRuleAgreement>("KotshiJsonAdapter(RequestUpdateRuleAgreement)") {
    
    private val requestUpdateRuleAgreementTypeInfoAdapter: JsonAdapter<RequestUpdateRuleAgreement.TypeInfo> = moshi.adapter(RequestUpdateRuleAgreement.TypeInfo::class.javaObjectType)
    
    /**
     * These are JSON names, not property names, so index 0 fills ruleVersion even though the key
     * reads agreementVer.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("agreementVer","typeInfo")
    
    override fun fromJson(reader: JsonReader): RequestUpdateRuleAgreement? {
        var errors: StringBuilder? = null
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var ruleVersion: String? = null
        var typeInfo: RequestUpdateRuleAgreement.TypeInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null agreementVer is consumed without setting ruleVersion, so it is later
                    // reported as missing.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else ruleVersion = reader.nextString()
                }
                // Whatever the TypeInfo adapter returns is held here, and a null result is
                // replaced by the default during construction below.
                1 -> typeInfo = requestUpdateRuleAgreementTypeInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both the property name and the JSON key are passed, so the error can refer to the field
        // under either name.
        if (ruleVersion == null) errors = errors.appendNullableError("ruleVersion", "agreementVer")
        if (errors != null) throw JsonDataException("${errors.append(" (at path ").append(reader.getPath()).append(')')}")
        // A missing or null typeInfo keeps the model's default
        val default = RequestUpdateRuleAgreement(
            ruleVersion = ruleVersion as String,
        )
        // Building the default first and then copying lets the constructor supply typeInfo's
        // default. For example, {"agreementVer":"x"} returns the constructor's typeInfo.
        return default.copy(
            typeInfo = typeInfo ?: default.typeInfo,
        )
    }
    
    override fun toJson(writer: JsonWriter, value: RequestUpdateRuleAgreement?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // The property is written under agreementVer so that the output round-trips through
        // fromJson.
        writer.name("agreementVer")
        writer.value(value.ruleVersion)
        writer.name("typeInfo")
        value.typeInfo.let {requestUpdateRuleAgreementTypeInfoAdapter.toJson(writer, it)}
        writer.endObject()
    }
}
