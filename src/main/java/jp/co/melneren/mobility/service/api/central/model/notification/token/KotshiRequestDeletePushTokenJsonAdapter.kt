package jp.co.melneren.mobility.service.api.central.model.notification.token

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.OsType
import app.result.a_2
import app.result.b_2
import typeutil.f_2
import typeutil.h_2
import typeutil.k_2
import typeutil.p_2
import typeutil.s_2

internal class KotshiRequestDeletePushTokenJsonAdapter(moshi: s_2) :
  b_2<RequestDeletePushToken>("KotshiJsonAdapter(RequestDeletePushToken)") {
  private val osTypeAdapter: f_2<OsType> = moshi.c(OsType::class.java)

  private val requestServiceTypeAdapter: f_2<RequestServiceType> =
      moshi.c(RequestServiceType::class.java)

  /**
   * Indices follow this order: 0 osType, 1 serviceType, 2 smartphoneId. The when branches below
   * rely on it.
   */
  private val options: k_2.a_2 = k_2.a_2
      .a("osType",
          "serviceType",
          "smartphoneId")

  override fun fromJson(reader: k_2): RequestDeletePushToken? {
    if (reader.Z() ===
        k_2.b_2.NULL) return reader.M()

    reader.f()

    var deviceId: String? = null
    var osType: OsType? = null
    var serviceType: RequestServiceType? = null
    var error0: StringBuilder? = null
    loop@ while (reader.s()) {
      when (reader.e0(options)) {
        0 -> osType = osTypeAdapter.fromJson(reader)

        1 -> serviceType = requestServiceTypeAdapter.fromJson(reader)

        // An explicit null leaves deviceId null, which fails the required check below just like a
        // missing key.
        2 -> {
          if (reader.Z() === k_2.b_2.NULL) reader.n0()
          else {
            deviceId = reader.N()
          }
        }
        -1 -> {
          // Unknown name, skip.
          reader.l0()
          reader.n0()
        }
      }
    }
    reader.i()
    if (deviceId == null) {
      error0 = a_2.a(error0, "deviceId", "smartphoneId")
    }
    if (error0 != null) throw h_2(error0.append(" (at path ").append(reader.q()).append(
        ')').toString())
    return RequestDeletePushToken(
        deviceId = deviceId!!
    ).let {
      // An absent osType or serviceType falls back to the constructor default, Android and
      // REQUEST_SERVICE_TYPE.
      it.copy(
          osType = osType ?: it.osType,
          serviceType = serviceType ?: it.serviceType
      )
    }
  }

  override fun toJson(writer: p_2, value: RequestDeletePushToken?) {
    if (value == null) {
      writer.x()
      return
    }
    // All three keys are always written, so default values go out explicitly.
    writer.f()
    writer.w("osType")
    osTypeAdapter.toJson(writer, value.osType)
    writer.w("serviceType")
    requestServiceTypeAdapter.toJson(writer, value.serviceType)
    writer.w("smartphoneId")
    writer.k0(value.deviceId)
    writer.m()
  }
}
