package jp.co.melneren.mobility.service.api.central.model.config

import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig.CarSorting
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
public class KotshiResponseApplicationConfig_AppConfig_CarSortingJsonAdapter : b_2<CarSorting>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.CarSorting)") {
    private val options: k_2.a_2 = k_2.a_2.a("carSortingEnabled")

    override fun fromJson(reader: k_2): CarSorting? {
        if (reader.Z() == k_2.b_2.NULL) {
            return reader.M() as CarSorting?
        }
        reader.f()
        // The flag is a nullable Boolean, so an absent or null flag stays null rather than
        // becoming false. Callers see three states, not two.
        var carSortingEnabled: Boolean? = null
        while (reader.s()) {
            when (reader.e0(options)) {
                0 -> {
                    if (reader.Z() == k_2.b_2.NULL) {
                        reader.n0()
                    } else {
                        carSortingEnabled = reader.w()
                    }
                }
                -1 -> {
                    reader.l0()
                    reader.n0()
                }
            }
        }
        reader.i()
        val result = CarSorting(carSortingEnabled = carSortingEnabled)
        return result
    }

    override fun toJson(writer: p_2, value: CarSorting?) {
        if (value == null) {
            writer.x()
            return
        }
        writer.f()
        writer.w("carSortingEnabled")
        // The key is always written, and the nullable value is passed straight through.
        writer.f0(value.carSortingEnabled)
        writer.m()
    }
}
