package jp.co.melneren.mobility.service.api.central.model.config

import app.result.a_2
import app.result.b_2
import typeutil.h_2
import typeutil.k_2
import typeutil.p_2

class KotshiResponseApplicationConfig_AppConfig_VehicleModelJsonAdapter :
    b_2<ResponseApplicationConfig.AppConfig.VehicleModel>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.VehicleModel)") {
  /**
   * Index 0 is vehicleModelId and index 1 is url, and the when-branches in fromJson depend on this
   * order.
   */
  private val options: k_2.a_2 = k_2.a_2.a("vehicleModelId", "url")

  override fun fromJson(reader: k_2): ResponseApplicationConfig.AppConfig.VehicleModel? {
    if (reader.Z() == k_2.b_2.NULL) return reader.M() as ResponseApplicationConfig.AppConfig.VehicleModel?
    reader.f()
    var vehicleModelId: String? = null
    var url: String? = null
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          // unknown key: skip its name and value
          reader.l0()
          reader.n0()
        }
        0 -> {
          // A NULL value is not stored. The variable stays null and is reported as missing below,
          // unless an earlier occurrence of the key set it.
          if (reader.Z() == k_2.b_2.NULL) {
                reader.n0()
              } else {
                vehicleModelId = reader.N()
              }
        }
        1 -> {
          if (reader.Z() == k_2.b_2.NULL) {
                reader.n0()
              } else {
                url = reader.N()
              }
        }
      }
    }
    reader.i()
    var missingProperty: StringBuilder? = null
    // Both keys are required. Both checks run before the throw, so one message can name both.
    if (vehicleModelId == null) {
          missingProperty = a_2.b(missingProperty, "vehicleModelId")
        }
    if (url == null) {
          missingProperty = a_2.b(missingProperty, "url")
        }
    if (missingProperty != null) {
          throw h_2(missingProperty.append(" (at path ").append(reader.q()).append(')').toString())
        }
    // The !! cannot fail, because the throw above covers either variable being null.
    return ResponseApplicationConfig.AppConfig.VehicleModel(vehicleModelId!!, url!!)
  }

  override fun toJson(writer: p_2, value: ResponseApplicationConfig.AppConfig.VehicleModel?) {
    if (value == null) {
          writer.x()
        } else {
          writer.f()
          writer.w("vehicleModelId")
          writer.k0(value.vehicleModelId)
          writer.w("url")
          writer.k0(value.url)
          writer.m()
        }
  }
}
