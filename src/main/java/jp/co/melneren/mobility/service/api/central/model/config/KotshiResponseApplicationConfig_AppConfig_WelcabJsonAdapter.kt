package jp.co.melneren.mobility.service.api.central.model.config

import app.result.b_2
import typeutil.k_2
import typeutil.p_2

class KotshiResponseApplicationConfig_AppConfig_WelcabJsonAdapter :
    b_2<ResponseApplicationConfig.AppConfig.Welcab>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.Welcab)") {
  private val options: k_2.a_2 = k_2.a_2.a("optionId")

  /**
   * optionId is the only key and it is optional. An object where it is absent or null, or that
   * holds only unknown keys, yields Welcab(null) with no error.
   */
  override fun fromJson(reader: k_2): ResponseApplicationConfig.AppConfig.Welcab? {
    if (reader.Z() == k_2.b_2.NULL) return reader.M() as ResponseApplicationConfig.AppConfig.Welcab?
    reader.f()
    var optionId: String? = null
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          // unknown key: skip its name and value
          reader.l0()
          reader.n0()
        }
        0 -> {
          // On NULL the value is not stored, so an earlier non-null occurrence of optionId is
          // kept.
          if (reader.Z() == k_2.b_2.NULL) {
                reader.n0()
              } else {
                optionId = reader.N()
              }
        }
      }
    }
    reader.i()
    return ResponseApplicationConfig.AppConfig.Welcab(optionId)
  }

  override fun toJson(writer: p_2, value: ResponseApplicationConfig.AppConfig.Welcab?) {
    if (value == null) {
          writer.x()
        } else {
          writer.f()
          writer.w("optionId")
          writer.k0(value.optionId)
          writer.m()
        }
  }
}
