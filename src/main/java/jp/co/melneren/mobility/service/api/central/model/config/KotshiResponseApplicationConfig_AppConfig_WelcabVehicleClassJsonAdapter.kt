package jp.co.melneren.mobility.service.api.central.model.config

import app.result.a_2
import app.result.b_2
import typeutil.h_2
import typeutil.k_2
import typeutil.p_2

class KotshiResponseApplicationConfig_AppConfig_WelcabVehicleClassJsonAdapter : b_2<ResponseApplicationConfig.AppConfig.WelcabVehicleClass>(
    "KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.WelcabVehicleClass)") {
  /**
   * The when-branches in fromJson match indices 0 to 3 in this order.
   */
  private val options: k_2.a_2 = k_2.a_2.a("vehicleClassId", "vehicleClassName",
      "welcabVehicleClassId", "welcabVehicleClassName")

  /**
   * All four keys are required. Unlike the Url adapter, this type has no optional fields.
   */
  override fun fromJson(reader: k_2): ResponseApplicationConfig.AppConfig.WelcabVehicleClass? {
    if (reader.Z() == k_2.b_2.NULL) return reader.M() as ResponseApplicationConfig.AppConfig.WelcabVehicleClass?

    reader.f()
    var vehicleClassId: String? = null
    var vehicleClassName: String? = null
    var welcabVehicleClassId: String? = null
    var welcabVehicleClassName: String? = null
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          // unknown key: skip its name and value
          reader.l0()
          reader.n0()
        }
        0 -> {
          // On NULL the value is not stored, so the variable keeps an earlier occurrence's value
          // or stays null and is reported below. The branches below follow the same rule.
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            vehicleClassId = reader.N()
          }
        }
        1 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            vehicleClassName = reader.N()
          }
        }
        2 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            welcabVehicleClassId = reader.N()
          }
        }
        3 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            welcabVehicleClassName = reader.N()
          }
        }
      }
    }
    reader.i()
    var missingProperty: StringBuilder? = null
    // All four checks run before the throw. For example, an object holding only vehicleClassId
    // produces one message naming the other three keys.
    if (vehicleClassId == null) {
      missingProperty = a_2.b(missingProperty, "vehicleClassId")
    }
    if (vehicleClassName == null) {
      missingProperty = a_2.b(missingProperty, "vehicleClassName")
    }
    if (welcabVehicleClassId == null) {
      missingProperty = a_2.b(missingProperty, "welcabVehicleClassId")
    }
    if (welcabVehicleClassName == null) {
      missingProperty = a_2.b(missingProperty, "welcabVehicleClassName")
    }
    if (missingProperty != null) {
      throw h_2(missingProperty.append(" (at path ").append(reader.q()).append(')').toString())
    }
    // The !! operators cannot fail, because any null variable would already have caused the throw
    // above.
    return ResponseApplicationConfig.AppConfig.WelcabVehicleClass(vehicleClassId!!, vehicleClassName!!,
        welcabVehicleClassId!!, welcabVehicleClassName!!)
  }

  /**
   * Keys are written in options order, and each name matches what fromJson reads, so the output
   * parses back to the same properties.
   */
  override fun toJson(writer: p_2, value: ResponseApplicationConfig.AppConfig.WelcabVehicleClass?) {
    if (value == null) {
      writer.x()
    } else {
      writer.f()
      writer.w("vehicleClassId")
      writer.k0(value.vehicleClassId)
      writer.w("vehicleClassName")
      writer.k0(value.vehicleClassName)
      writer.w("welcabVehicleClassId")
      writer.k0(value.welcabVehicleClassId)
      writer.w("welcabVehicleClassName")
      writer.k0(value.welcabVehicleClassName)
      writer.m()
    }
  }
}
