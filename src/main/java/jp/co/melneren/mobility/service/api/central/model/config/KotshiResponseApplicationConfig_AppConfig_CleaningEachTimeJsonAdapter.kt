package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig.CleaningEachTime
import app.result.a_2
import app.result.b_2
import typeutil.h_2
import typeutil.k_2
import typeutil.p_2

@Suppress(
    "DEPRECATION",
    "UNUSED_ANONYMOUS_PARAMETER",
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "NAME_SHADOWING",
    "UnusedImport"
)
public class KotshiResponseApplicationConfig_AppConfig_CleaningEachTimeJsonAdapter : b_2<CleaningEachTime>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.CleaningEachTime)") {
    /**
     * The key is lowercase "optionId" here, unlike "OptionId" in AdditionalConditions.
     */
    private val options: k_2.a_2 = k_2.a_2.a("optionId")

    override fun fromJson(reader: k_2): CleaningEachTime? {
        if (reader.Z() == k_2.b_2.NULL) {
            return reader.M() as CleaningEachTime?
        }
        reader.f()
        var optionId: String? = null
        var __missingProperties: StringBuilder? = null
        while (reader.s()) {
            when (reader.e0(options)) {
                0 -> {
                    // A JSON null is skipped and leaves optionId null, which the check below
                    // treats the same as a missing key.
                    if (reader.Z() == k_2.b_2.NULL) {
                        reader.n0()
                    } else {
                        optionId = reader.N()
                    }
                }
                -1 -> {
                    reader.l0()
                    reader.n0()
                }
            }
        }
        reader.i()
        // optionId is required. When it is missing, the parse fails with the reader's path instead
        // of returning an object.
        if (optionId == null) {
            __missingProperties = a_2.b(__missingProperties, "optionId", null, 2, null)
        }
        if (__missingProperties != null) {
            __missingProperties.append(" (at path ").append(reader.q()).append(')')
            throw h_2(__missingProperties.toString())
        }
        // The !! cannot throw here, because a null optionId has already failed above.
        val result = CleaningEachTime(optionId = optionId!!)
        return result
    }

    override fun toJson(writer: p_2, value: CleaningEachTime?) {
        if (value == null) {
            writer.x()
            return
        }
        writer.f()
        writer.w("optionId")
        writer.k0(value.optionId)
        writer.m()
    }
}
