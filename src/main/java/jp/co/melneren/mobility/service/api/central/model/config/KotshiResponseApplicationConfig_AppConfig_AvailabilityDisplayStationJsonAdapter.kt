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
public class KotshiResponseApplicationConfig_AppConfig_AvailabilityDisplayStationJsonAdapter : b_2<AppConfig.AvailabilityDisplayStation>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.AvailabilityDisplayStation)") {
    private val options: k_2.a_2 = k_2.a_2.a("availabilityDisplayStationId")

    override fun fromJson(reader: k_2): AppConfig.AvailabilityDisplayStation? {
        if (reader.Z() == k_2.b_2.NULL) {
            return reader.M() as AppConfig.AvailabilityDisplayStation?
        }
        reader.f()
        // The single field is optional. An absent key, an explicit null or only unknown keys all
        // still produce an object, with the id left null.
        var availabilityDisplayStationId: String? = null
        while (reader.s()) {
            when (reader.e0(options)) {
                0 -> {
                    if (reader.Z() == k_2.b_2.NULL) {
                        reader.n0()
                    } else {
                        availabilityDisplayStationId = reader.N()
                    }
                }
                -1 -> {
                    reader.l0()
                    reader.n0()
                }
            }
        }
        reader.i()
        val result = AppConfig.AvailabilityDisplayStation(availabilityDisplayStationId = availabilityDisplayStationId)
        return result
    }

    override fun toJson(writer: p_2, value: AppConfig.AvailabilityDisplayStation?) {
        if (value == null) {
            writer.x()
            return
        }
        writer.f()
        // The key is always written, whatever the id holds.
        writer.w("availabilityDisplayStationId")
        writer.k0(value.availabilityDisplayStationId)
        writer.m()
    }
}
