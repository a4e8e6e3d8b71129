package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AdditionalConditions
import app.result.b_2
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
public class KotshiResponseApplicationConfig_AdditionalConditionsJsonAdapter : b_2<AdditionalConditions>("KotshiJsonAdapter(ResponseApplicationConfig.AdditionalConditions)") {
    /**
     * The key is matched as "OptionId" with a capital O, unlike "optionId" in CleaningEachTime.
     * Both reading and writing use this spelling.
     */
    private val options: k_2.a_2 = k_2.a_2.a("OptionId")

    override fun fromJson(reader: k_2): AdditionalConditions? {
        if (reader.Z() == k_2.b_2.NULL) {
            return reader.M() as AdditionalConditions?
        }
        reader.f()
        var optionId: String? = null
        while (reader.s()) {
            when (reader.e0(options)) {
                0 -> {
                    // An explicit JSON null is consumed and leaves optionId null, the same as an
                    // absent key. Neither case fails.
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
        val result = AdditionalConditions(optionId = optionId)
        return result
    }

    override fun toJson(writer: p_2, value: AdditionalConditions?) {
        if (value == null) {
            writer.x()
            return
        }
        writer.f()
        writer.w("OptionId")
        writer.k0(value.optionId)
        writer.m()
    }
}
