package jp.co.melneren.mobility.service.api.central.model.config

import app.result.a_2
import app.result.b_2
import typeutil.h_2
import typeutil.k_2
import typeutil.p_2

class KotshiResponseApplicationConfig_AppConfig_UrlJsonAdapter :
    b_2<ResponseApplicationConfig.AppConfig.Url>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.Url)") {
  /**
   * Each key's position in this list is the number its when-branch matches in fromJson, so
   * inserting or reordering a name shifts every later branch. "LostItem" is capitalised here and
   * in toJson, unlike the property lostItem.
   */
  private val options: k_2.a_2 = k_2.a_2.a("oneIdNewRegistration", "oneIdPasswordForget",
      "oneIdAgreement", "notification", "userGuide", "reservationTermsOfUse", "privacyPolicy",
      "securityCodeDescription", "aboutLicence", "faq", "aboutCharges", "aboutPenalty", "welcabDescription",
      "welcabFunctionDescription", "licenceType", "insuranceCompensationDescription", "aboutUnavailableSkb",
      "supportedDevices", "reserveTestDriveCar", "biometrics", "trialDetails", "vehicleLineup",
      "redirectForApply", "LostItem", "volume", "departure", "howToReport", "avp")

  /**
   * Twelve of the 28 keys are required. The other sixteen may be absent or null and reach the
   * constructor as null.
   */
  override fun fromJson(reader: k_2): ResponseApplicationConfig.AppConfig.Url? {
    // A NULL token in place of the object returns before the object is opened. The cast is to a
    // nullable type, so a null result passes through.
    if (reader.Z() == k_2.b_2.NULL) return reader.M() as ResponseApplicationConfig.AppConfig.Url?

    reader.f()
    // Every slot starts null, so after the loop a key that was absent cannot be told apart from
    // one that was explicitly null.
    var oneIdNewRegistration: String? = null
    var oneIdPasswordForget: String? = null
    var oneIdAgreement: String? = null
    var notification: String? = null
    var userGuide: String? = null
    var reservationTermsOfUse: String? = null
    var privacyPolicy: String? = null
    var securityCodeDescription: String? = null
    var aboutLicence: String? = null
    var faq: String? = null
    var aboutCharges: String? = null
    var aboutPenalty: String? = null
    var welcabDescription: String? = null
    var welcabFunctionDescription: String? = null
    var licenceType: String? = null
    var insuranceCompensationDescription: String? = null
    var aboutUnavailableSkb: String? = null
    var supportedDevices: String? = null
    var reserveTestDriveCar: String? = null
    var biometrics: String? = null
    var trialDetails: String? = null
    var vehicleLineup: String? = null
    var redirectForApply: String? = null
    var lostItem: String? = null
    var volume: String? = null
    var departure: String? = null
    var howToReport: String? = null
    var avp: String? = null
    // A repeated key overwrites the earlier value, except that a repeated null leaves the earlier
    // value in place.
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          // unknown key: skip its name and value
          reader.l0()
          reader.n0()
        }
        0 -> {
          // On NULL the else branch is skipped, so the variable keeps whatever an earlier
          // occurrence of this key stored. Every branch below follows this rule.
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            oneIdNewRegistration = reader.N()
          }
        }
        1 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            oneIdPasswordForget = reader.N()
          }
        }
        2 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            oneIdAgreement = reader.N()
          }
        }
        3 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            notification = reader.N()
          }
        }
        4 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            userGuide = reader.N()
          }
        }
        5 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            reservationTermsOfUse = reader.N()
          }
        }
        6 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            privacyPolicy = reader.N()
          }
        }
        7 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            securityCodeDescription = reader.N()
          }
        }
        8 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            aboutLicence = reader.N()
          }
        }
        9 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            faq = reader.N()
          }
        }
        10 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            aboutCharges = reader.N()
          }
        }
        11 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            aboutPenalty = reader.N()
          }
        }
        12 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            welcabDescription = reader.N()
          }
        }
        13 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            welcabFunctionDescription = reader.N()
          }
        }
        14 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            licenceType = reader.N()
          }
        }
        15 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            insuranceCompensationDescription = reader.N()
          }
        }
        16 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            aboutUnavailableSkb = reader.N()
          }
        }
        17 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            supportedDevices = reader.N()
          }
        }
        18 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            reserveTestDriveCar = reader.N()
          }
        }
        19 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            biometrics = reader.N()
          }
        }
        20 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            trialDetails = reader.N()
          }
        }
        21 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            vehicleLineup = reader.N()
          }
        }
        22 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            redirectForApply = reader.N()
          }
        }
        23 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            lostItem = reader.N()
          }
        }
        24 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            volume = reader.N()
          }
        }
        25 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            departure = reader.N()
          }
        }
        26 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            howToReport = reader.N()
          }
        }
        27 -> {
          if (reader.Z() == k_2.b_2.NULL) reader.n0() else {
            avp = reader.N()
          }
        }
      }
    }
    reader.i()
    // collect every required property that was absent or null
    var missingProperty: StringBuilder? = null
    // Every check runs before the throw, so one message names all missing keys. For example, an
    // object lacking both "faq" and "licenceType" reports both together instead of stopping at the
    // first.
    if (notification == null) {
      missingProperty = a_2.b(missingProperty, "notification")
    }
    if (userGuide == null) {
      missingProperty = a_2.b(missingProperty, "userGuide")
    }
    if (reservationTermsOfUse == null) {
      missingProperty = a_2.b(missingProperty, "reservationTermsOfUse")
    }
    if (privacyPolicy == null) {
      missingProperty = a_2.b(missingProperty, "privacyPolicy")
    }
    if (securityCodeDescription == null) {
      missingProperty = a_2.b(missingProperty, "securityCodeDescription")
    }
    if (aboutLicence == null) {
      missingProperty = a_2.b(missingProperty, "aboutLicence")
    }
    if (faq == null) {
      missingProperty = a_2.b(missingProperty, "faq")
    }
    if (aboutCharges == null) {
      missingProperty = a_2.b(missingProperty, "aboutCharges")
    }
    if (aboutPenalty == null) {
      missingProperty = a_2.b(missingProperty, "aboutPenalty")
    }
    if (licenceType == null) {
      missingProperty = a_2.b(missingProperty, "licenceType")
    }
    if (insuranceCompensationDescription == null) {
      missingProperty = a_2.b(missingProperty, "insuranceCompensationDescription")
    }
    if (aboutUnavailableSkb == null) {
      missingProperty = a_2.b(missingProperty, "aboutUnavailableSkb")
    }
    if (missingProperty != null) {
      // The message is the collected names, followed by " (at path ", then the result of
      // reader.q(), then ")".
      throw h_2(missingProperty.append(" (at path ").append(reader.q()).append(')').toString())
    }
    // None of the !! operators can fail here. Each asserted variable was checked above, and a null
    // one would already have thrown.
    return ResponseApplicationConfig.AppConfig.Url(oneIdNewRegistration, oneIdPasswordForget, oneIdAgreement,
        notification!!, userGuide!!, reservationTermsOfUse!!, privacyPolicy!!, securityCodeDescription!!,
        aboutLicence!!, faq!!, aboutCharges!!, aboutPenalty!!, welcabDescription, welcabFunctionDescription,
        licenceType!!, insuranceCompensationDescription!!, aboutUnavailableSkb!!, supportedDevices,
        reserveTestDriveCar, biometrics, trialDetails, vehicleLineup, redirectForApply, lostItem, volume,
        departure, howToReport, avp)
  }

  /**
   * A name is written for every property, including the nullable ones, and in the same order as
   * options.
   */
  override fun toJson(writer: p_2, value: ResponseApplicationConfig.AppConfig.Url?) {
    if (value == null) {
      writer.x()
    } else {
      writer.f()
      writer.w("oneIdNewRegistration")
      writer.k0(value.oneIdNewRegistration)
      writer.w("oneIdPasswordForget")
      writer.k0(value.oneIdPasswordForget)
      writer.w("oneIdAgreement")
      writer.k0(value.oneIdAgreement)
      writer.w("notification")
      writer.k0(value.notification)
      writer.w("userGuide")
      writer.k0(value.userGuide)
      writer.w("reservationTermsOfUse")
      writer.k0(value.reservationTermsOfUse)
      writer.w("privacyPolicy")
      writer.k0(value.privacyPolicy)
      writer.w("securityCodeDescription")
      writer.k0(value.securityCodeDescription)
      writer.w("aboutLicence")
      writer.k0(value.aboutLicence)
      writer.w("faq")
      writer.k0(value.faq)
      writer.w("aboutCharges")
      writer.k0(value.aboutCharges)
      writer.w("aboutPenalty")
      writer.k0(value.aboutPenalty)
      writer.w("welcabDescription")
      writer.k0(value.welcabDescription)
      writer.w("welcabFunctionDescription")
      writer.k0(value.welcabFunctionDescription)
      writer.w("licenceType")
      writer.k0(value.licenceType)
      writer.w("insuranceCompensationDescription")
      writer.k0(value.insuranceCompensationDescription)
      writer.w("aboutUnavailableSkb")
      writer.k0(value.aboutUnavailableSkb)
      writer.w("supportedDevices")
      writer.k0(value.supportedDevices)
      writer.w("reserveTestDriveCar")
      writer.k0(value.reserveTestDriveCar)
      writer.w("biometrics")
      writer.k0(value.biometrics)
      writer.w("trialDetails")
      writer.k0(value.trialDetails)
      writer.w("vehicleLineup")
      writer.k0(value.vehicleLineup)
      writer.w("redirectForApply")
      writer.k0(value.redirectForApply)
      // Written as "LostItem" to match the key fromJson reads, so this value survives a round
      // trip.
      writer.w("LostItem")
      writer.k0(value.lostItem)
      writer.w("volume")
      writer.k0(value.volume)
      writer.w("departure")
      writer.k0(value.departure)
      writer.w("howToReport")
      writer.k0(value.howToReport)
      writer.w("avp")
      writer.k0(value.avp)
      writer.m()
    }
  }
}
