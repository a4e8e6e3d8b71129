package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.OsType
import app.result.b_2
import typeutil.f_2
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
public class KotshiRequestApplicationConfigJsonAdapter(moshi: s_2) : b_2<RequestApplicationConfig>("KotshiJsonAdapter(RequestApplicationConfig)") {
    private val osTypeAdapter: f_2<OsType> = moshi.c(OsType::class.javaObjectType)

    private val requestServiceTypeAdapter: f_2<RequestServiceType> = moshi.c(RequestServiceType::class.javaObjectType)

    /**
     * The branch numbers in fromJson follow this order: 0 is "osType" and 1 is "serviceType".
     * Reordering these names without the branches would swap the fields.
     */
    private val options: k_2.a_2 = k_2.a_2.a("osType", "serviceType")

    override fun fromJson(reader: k_2): RequestApplicationConfig? {
        if (reader.Z() == k_2.b_2.NULL) {
            return reader.M() as RequestApplicationConfig?
        }
        reader.f()
        var osType: OsType? = null
        var serviceType: RequestServiceType? = null
        while (reader.s()) {
            when (reader.e0(options)) {
                0 -> osType = osTypeAdapter.fromJson(reader)
                1 -> serviceType = requestServiceTypeAdapter.fromJson(reader)
                -1 -> {
                    // Keys not listed in options take this branch. They neither stop the loop nor
                    // raise an error here.
                    reader.l0()
                    reader.n0()
                }
            }
        }
        reader.i()
        // The object starts from its no-argument defaults. A key that is absent or decodes to null
        // keeps the default instead of becoming null.
        var result = RequestApplicationConfig()
        result = result.copy(osType = osType ?: result.osType, serviceType = serviceType ?: result.serviceType)
        return result
    }

    override fun toJson(writer: p_2, value: RequestApplicationConfig?) {
        if (value == null) {
            writer.x()
            return
        }
        writer.f()
        writer.w("osType")
        osTypeAdapter.toJson(writer, value.osType)
        writer.w("serviceType")
        requestServiceTypeAdapter.toJson(writer, value.serviceType)
        writer.m()
    }
}
