package jp.co.melneren.mobility.service.api.central.model.config

import app.result.a_2
import app.result.b_2
import typeutil.f_2
import typeutil.h_2
import typeutil.k_2
import typeutil.p_2
import typeutil.s_2

@Suppress(
    "DEPRECATION",
    "UNUSED_ANONYMOUS_PARAMETER",
    "CAST_NEVER_SUCCEEDS",
    "UNCHECKED_CAST",
    "NAME_SHADOWING",
    "UnusedImport"
)
public class KotshiResponseApplicationConfigJsonAdapter(moshi: s_2) : b_2<ResponseApplicationConfig>("KotshiJsonAdapter(ResponseApplicationConfig)") {
    private val responseApplicationConfigAppConfigAdapter: f_2<ResponseApplicationConfig.AppConfig> = moshi.c(ResponseApplicationConfig.AppConfig::class.javaObjectType)

    private val options: k_2.a_2 = k_2.a_2.a("appConfig")

    override fun fromJson(reader: k_2): ResponseApplicationConfig? {
        if (reader.Z() == k_2.b_2.NULL) {
            return reader.M() as ResponseApplicationConfig?
        }
        reader.f()
        var appConfig: ResponseApplicationConfig.AppConfig? = null
        var __missingProperties: StringBuilder? = null
        while (reader.s()) {
            when (reader.e0(options)) {
                0 -> appConfig = responseApplicationConfigAppConfigAdapter.fromJson(reader)
                -1 -> {
                    reader.l0()
                    reader.n0()
                }
            }
        }
        reader.i()
        // appConfig is required. If it is absent or decoded as null, its name is collected and the
        // parse fails below.
        if (appConfig == null) {
            __missingProperties = a_2.b(__missingProperties, "appConfig", null, 2, null)
        }
        if (__missingProperties != null) {
            // The error message ends with " (at path ", the reader's current path and ")", so the
            // failing spot can be found.
            __missingProperties.append(" (at path ").append(reader.q()).append(')')
            throw h_2(__missingProperties.toString())
        }
        // The !! cannot throw here, because a null appConfig has already thrown above.
        val result = ResponseApplicationConfig(appConfig = appConfig!!)
        return result
    }

    override fun toJson(writer: p_2, value: ResponseApplicationConfig?) {
        if (value == null) {
            writer.x()
            return
        }
        writer.f()
        writer.w("appConfig")
        responseApplicationConfigAppConfigAdapter.toJson(writer, value.appConfig)
        writer.m()
    }
}
