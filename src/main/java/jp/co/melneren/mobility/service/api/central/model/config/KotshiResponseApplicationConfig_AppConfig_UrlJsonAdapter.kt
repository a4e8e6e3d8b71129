/*
 * Converts the Url part of the application config between JSON and its Kotlin object, using
 * Moshi's streaming reader and writer. fromJson walks the object's keys once and matches each one
 * against the fixed options list by index, storing it in a local variable. It then checks the
 * twelve required values together before calling the constructor. toJson writes all 28 keys back
 * in a fixed order. The options list, the when branches and the key names in toJson must stay
 * aligned, because reading works by position and writing by literal name.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * The string passed to NamedJsonAdapter is what this adapter returns from toString, which tells it
 * apart from the sibling adapters in messages and logs.
 */
class KotshiResponseApplicationConfig_AppConfig_UrlJsonAdapter :
    NamedJsonAdapter<ResponseApplicationConfig.AppConfig.Url>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.Url)") {
  /**
   * A name's position in this list is the number selectName returns, so entry 0 feeds branch 0 and
   * entry 27 feeds branch 27. Inserting or reordering a name here without moving its branch would
   * store values in the wrong variable.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oneIdNewRegistration", "oneIdPasswordForget",
      "oneIdAgreement", "notification", "userGuide", "reservationTermsOfUse", "privacyPolicy",
      "securityCodeDescription", "aboutLicence", "faq", "aboutCharges", "aboutPenalty", "welcabDescription",
      "welcabFunctionDescription", "licenceType", "insuranceCompensationDescription", "aboutUnavailableSkb",
      "supportedDevices", "reserveTestDriveCar", "biometrics", "trialDetails", "vehicleLineup",
      "redirectForApply", "LostItem", "volume", "departure", "howToReport", "avp")

  /**
   * Returns null for a JSON null; otherwise it returns a fully built Url or throws
   * JsonDataException. Key order in the input does not matter, and a key given twice keeps its
   * last non-null value, because each branch simply overwrites its variable.
   */
  override fun fromJson(reader: JsonReader): ResponseApplicationConfig.AppConfig.Url? {
    // A JSON null is consumed here and becomes a Kotlin null instead of an object, so callers must
    // handle a null result.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull() as ResponseApplicationConfig.AppConfig.Url?

    reader.beginObject()
    // Every value starts as null and stays null when its key is absent or holds JSON null. Only
    // the twelve values checked after the loop must end up non-null.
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
    while (reader.hasNext()) {
      // selectName yields -1 for any name not in options and leaves that name unread, which is why
      // the unknown branch must skip the name before the value.
      when (reader.selectName(options)) {
        -1 -> {
          // unknown key: skip its name and value
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Each branch treats an explicit null like an absent key: the null token is skipped and
          // the variable keeps what it held, so
          // {"oneIdNewRegistration":"a","oneIdNewRegistration":null} still ends with "a". Moshi's
          // nextString also accepts a number token and returns its text, while a boolean, array or
          // object throws JsonDataException.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            oneIdNewRegistration = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            oneIdPasswordForget = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            oneIdAgreement = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            notification = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            userGuide = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            reservationTermsOfUse = reader.nextString()
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            privacyPolicy = reader.nextString()
          }
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            securityCodeDescription = reader.nextString()
          }
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            aboutLicence = reader.nextString()
          }
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            faq = reader.nextString()
          }
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            aboutCharges = reader.nextString()
          }
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            aboutPenalty = reader.nextString()
          }
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            welcabDescription = reader.nextString()
          }
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            welcabFunctionDescription = reader.nextString()
          }
        }
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            licenceType = reader.nextString()
          }
        }
        15 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            insuranceCompensationDescription = reader.nextString()
          }
        }
        16 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            aboutUnavailableSkb = reader.nextString()
          }
        }
        17 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            supportedDevices = reader.nextString()
          }
        }
        18 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            reserveTestDriveCar = reader.nextString()
          }
        }
        19 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            biometrics = reader.nextString()
          }
        }
        20 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            trialDetails = reader.nextString()
          }
        }
        21 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            vehicleLineup = reader.nextString()
          }
        }
        22 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            redirectForApply = reader.nextString()
          }
        }
        23 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            lostItem = reader.nextString()
          }
        }
        24 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            volume = reader.nextString()
          }
        }
        25 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            departure = reader.nextString()
          }
        }
        26 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            howToReport = reader.nextString()
          }
        }
        27 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            avp = reader.nextString()
          }
        }
      }
    }
    // The object is closed before validation, so all of its keys, including skipped unknown ones,
    // have been consumed even when an error is thrown next.
    reader.endObject()
    // collect every required property that was absent or null
    var missingProperty: StringBuilder? = null
    // appendNullableError is called on the builder, which is null at first, and its result is
    // kept. The first missing name starts a message and later ones extend it, so if only userGuide
    // and faq are missing, two appends produce one exception naming both instead of failing at the
    // first.
    if (notification == null) {
      missingProperty = missingProperty.appendNullableError("notification")
    }
    if (userGuide == null) {
      missingProperty = missingProperty.appendNullableError("userGuide")
    }
    if (reservationTermsOfUse == null) {
      missingProperty = missingProperty.appendNullableError("reservationTermsOfUse")
    }
    if (privacyPolicy == null) {
      missingProperty = missingProperty.appendNullableError("privacyPolicy")
    }
    if (securityCodeDescription == null) {
      missingProperty = missingProperty.appendNullableError("securityCodeDescription")
    }
    if (aboutLicence == null) {
      missingProperty = missingProperty.appendNullableError("aboutLicence")
    }
    if (faq == null) {
      missingProperty = missingProperty.appendNullableError("faq")
    }
    if (aboutCharges == null) {
      missingProperty = missingProperty.appendNullableError("aboutCharges")
    }
    if (aboutPenalty == null) {
      missingProperty = missingProperty.appendNullableError("aboutPenalty")
    }
    if (licenceType == null) {
      missingProperty = missingProperty.appendNullableError("licenceType")
    }
    if (insuranceCompensationDescription == null) {
      missingProperty = missingProperty.appendNullableError("insuranceCompensationDescription")
    }
    if (aboutUnavailableSkb == null) {
      missingProperty = missingProperty.appendNullableError("aboutUnavailableSkb")
    }
    // Any appended name makes this throw, so the Url constructor below never runs with a missing
    // required value.
    if (missingProperty != null) {
      // The message is the collected names, followed by " (at path ", then the result of
      // reader.path, then ")".
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The !! on the twelve required values cannot fail here, since the check above already threw
    // for any null. The other sixteen values are passed as read, null included.
    return ResponseApplicationConfig.AppConfig.Url(oneIdNewRegistration, oneIdPasswordForget, oneIdAgreement,
        notification!!, userGuide!!, reservationTermsOfUse!!, privacyPolicy!!, securityCodeDescription!!,
        aboutLicence!!, faq!!, aboutCharges!!, aboutPenalty!!, welcabDescription, welcabFunctionDescription,
        licenceType!!, insuranceCompensationDescription!!, aboutUnavailableSkb!!, supportedDevices,
        reserveTestDriveCar, biometrics, trialDetails, vehicleLineup, redirectForApply, lostItem, volume,
        departure, howToReport, avp)
  }

  /**
   * Writes every key, required or not, in the same order as options. A null value goes through
   * writer.value, which Moshi drops together with its name unless the writer has serializeNulls
   * set.
   */
  override fun toJson(writer: JsonWriter, value: ResponseApplicationConfig.AppConfig.Url?) {
    if (value == null) {
      // A null Url is written as JSON null, the counterpart of the null check at the start of
      // fromJson.
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("oneIdNewRegistration")
      writer.value(value.oneIdNewRegistration)
      writer.name("oneIdPasswordForget")
      writer.value(value.oneIdPasswordForget)
      writer.name("oneIdAgreement")
      writer.value(value.oneIdAgreement)
      writer.name("notification")
      writer.value(value.notification)
      writer.name("userGuide")
      writer.value(value.userGuide)
      writer.name("reservationTermsOfUse")
      writer.value(value.reservationTermsOfUse)
      writer.name("privacyPolicy")
      writer.value(value.privacyPolicy)
      writer.name("securityCodeDescription")
      writer.value(value.securityCodeDescription)
      writer.name("aboutLicence")
      writer.value(value.aboutLicence)
      writer.name("faq")
      writer.value(value.faq)
      writer.name("aboutCharges")
      writer.value(value.aboutCharges)
      writer.name("aboutPenalty")
      writer.value(value.aboutPenalty)
      writer.name("welcabDescription")
      writer.value(value.welcabDescription)
      writer.name("welcabFunctionDescription")
      writer.value(value.welcabFunctionDescription)
      writer.name("licenceType")
      writer.value(value.licenceType)
      writer.name("insuranceCompensationDescription")
      writer.value(value.insuranceCompensationDescription)
      writer.name("aboutUnavailableSkb")
      writer.value(value.aboutUnavailableSkb)
      writer.name("supportedDevices")
      writer.value(value.supportedDevices)
      writer.name("reserveTestDriveCar")
      writer.value(value.reserveTestDriveCar)
      writer.name("biometrics")
      writer.value(value.biometrics)
      writer.name("trialDetails")
      writer.value(value.trialDetails)
      writer.name("vehicleLineup")
      writer.value(value.vehicleLineup)
      writer.name("redirectForApply")
      writer.value(value.redirectForApply)
      // The capitalized key matches the "LostItem" entry in options exactly, so output read back
      // by fromJson fills lostItem again.
      writer.name("LostItem")
      writer.value(value.lostItem)
      writer.name("volume")
      writer.value(value.volume)
      writer.name("departure")
      writer.value(value.departure)
      writer.name("howToReport")
      writer.value(value.howToReport)
      writer.name("avp")
      writer.value(value.avp)
      writer.endObject()
    }
  }
}
