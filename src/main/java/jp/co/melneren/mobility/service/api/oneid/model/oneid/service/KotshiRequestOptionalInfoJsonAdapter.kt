package jp.co.melneren.mobility.service.api.oneid.model.oneid.service

import app.result.b_2
import typeutil.k_2
import typeutil.p_2

class KotshiRequestOptionalInfoJsonAdapter : b_2<RequestOptionalInfo>("KotshiJsonAdapter(RequestOptionalInfo)") {
    private val options: k_2.a_2 = k_2.a_2.a(
      "os_type",
      "lat",
      "lon",
      "ip_address"
    )

    /**
     * Every field is optional. An empty object, or one whose values are all null, yields a
     * RequestOptionalInfo with all four fields null.
     */
    override fun fromJson(reader: k_2): RequestOptionalInfo? {
        if (reader.Z() === k_2.b_2.NULL) {
            return reader.M()
        }
        reader.f()
        var local_os_type: String? = null
        var local_lat: Double? = null
        var local_lon: Double? = null
        var local_ip_address: String? = null
        while (reader.s()) {
            when (reader.e0(options)) {
                0 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_os_type = reader.N()
                1 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_lat = reader.x()
                2 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_lon = reader.x()
                3 -> if (reader.Z() === k_2.b_2.NULL) reader.n0() else local_ip_address = reader.N()
                -1 -> {
                  reader.l0()
                  reader.n0()
                }
            }
        }
        // There is no missing-property check here; each field stays null unless its key carried a
        // non-null value.
        reader.i()
        return RequestOptionalInfo(
            os_type = local_os_type,
            lat = local_lat,
            lon = local_lon,
            ip_address = local_ip_address
        )
    }

    /**
     * All four keys are written even when their values are null, so the output shape never varies.
     */
    override fun toJson(writer: p_2, value_: RequestOptionalInfo?) {
        if (value_ == null) {
            writer.x()
            return
        }
        writer.f()
        writer.w("os_type")
        writer.k0(value_.os_type)
        writer.w("lat")
        writer.g0(value_.lat)
        writer.w("lon")
        writer.g0(value_.lon)
        writer.w("ip_address")
        writer.k0(value_.ip_address)
        writer.m()
    }
}
