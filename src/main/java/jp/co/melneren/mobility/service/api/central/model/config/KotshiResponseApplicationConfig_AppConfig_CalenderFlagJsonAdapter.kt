package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig.CalenderFlag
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
public class KotshiResponseApplicationConfig_AppConfig_CalenderFlagJsonAdapter : b_2<CalenderFlag>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.CalenderFlag)") {
    private val options: k_2.a_2 = k_2.a_2.a("canSearchReserveImpVehicle")

    override fun fromJson(reader: k_2): CalenderFlag? {
        if (reader.Z() == k_2.b_2.NULL) {
            return reader.M() as CalenderFlag?
        }
        reader.f()
        // An Int cannot carry "absent", so this flag records whether a value was read. The 0 below
        // is only a placeholder.
        var canSearchReserveImpVehicleIsSet = false
        var canSearchReserveImpVehicle = 0
        var __missingProperties: StringBuilder? = null
        while (reader.s()) {
            when (reader.e0(options)) {
                0 -> {
                    // A JSON null does not set the flag, so it is treated like a missing key and
                    // the parse fails below.
                    if (reader.Z() == k_2.b_2.NULL) {
                        reader.n0()
                    } else {
                        canSearchReserveImpVehicle = reader.G()
                        canSearchReserveImpVehicleIsSet = true
                    }
                }
                -1 -> {
                    reader.l0()
                    reader.n0()
                }
            }
        }
        reader.i()
        // The field is required. If it is missing or null, the parse fails with the reader's path
        // appended, instead of using the placeholder 0.
        if (!canSearchReserveImpVehicleIsSet) {
            __missingProperties = a_2.b(__missingProperties, "canSearchReserveImpVehicle", null, 2, null)
        }
        if (__missingProperties != null) {
            __missingProperties.append(" (at path ").append(reader.q()).append(')')
            throw h_2(__missingProperties.toString())
        }
        val result = CalenderFlag(canSearchReserveImpVehicle = canSearchReserveImpVehicle)
        return result
    }

    override fun toJson(writer: p_2, value: CalenderFlag?) {
        if (value == null) {
            writer.x()
            return
        }
        writer.f()
        writer.w("canSearchReserveImpVehicle")
        // The Int is widened to Long for writing. Every Int fits, so 1 is written as 1.
        writer.g0(value.canSearchReserveImpVehicle.toLong())
        writer.m()
    }
}
