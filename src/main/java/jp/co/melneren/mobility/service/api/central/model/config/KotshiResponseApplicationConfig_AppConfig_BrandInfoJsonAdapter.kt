package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig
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
public class KotshiResponseApplicationConfig_AppConfig_BrandInfoJsonAdapter : b_2<AppConfig.BrandInfo>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.BrandInfo)") {
    /**
     * Index 0 maps to "brandType" and 1 to "brandName". Both branches must move with this list.
     */
    private val options: k_2.a_2 = k_2.a_2.a("brandType", "brandName")

    override fun fromJson(reader: k_2): AppConfig.BrandInfo? {
        if (reader.Z() == k_2.b_2.NULL) {
            return reader.M() as AppConfig.BrandInfo?
        }
        reader.f()
        var brandType: String? = null
        var brandName: String? = null
        // Both strings are optional and independent. A payload with only "brandName" yields a
        // BrandInfo whose brandType is null.
        while (reader.s()) {
            when (reader.e0(options)) {
                // If a key repeats, the last non-null value wins, because a later null is skipped
                // rather than assigned.
                0 -> {
                    if (reader.Z() == k_2.b_2.NULL) {
                        reader.n0()
                    } else {
                        brandType = reader.N()
                    }
                }
                1 -> {
                    if (reader.Z() == k_2.b_2.NULL) {
                        reader.n0()
                    } else {
                        brandName = reader.N()
                    }
                }
                -1 -> {
                    reader.l0()
                    reader.n0()
                }
            }
        }
        reader.i()
        val result = AppConfig.BrandInfo(brandType = brandType, brandName = brandName)
        return result
    }

    override fun toJson(writer: p_2, value: AppConfig.BrandInfo?) {
        if (value == null) {
            writer.x()
            return
        }
        writer.f()
        writer.w("brandType")
        writer.k0(value.brandType)
        writer.w("brandName")
        writer.k0(value.brandName)
        writer.m()
    }
}
