/*
 * Converts the lending-licence response, an object made of four required parts: a service type
 * enum and three nested sections. Each part is handed to its own adapter from the supplied Moshi
 * instance, so this class handles only the outer object and the required-field checks. The Kotlin
 * property names differ from the JSON keys for the three sections; for example, the lender
 * property is stored under the key lenderInfo. fromJson accumulates the missing parts into one
 * JsonDataException. toJson writes the same four keys.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiResponseGetLendingLicenceJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetLendingLicence>("KotshiJsonAdapter(ResponseGetLendingLicence)")
        {
  /**
   * All four adapters are resolved once when the object is built, so the Moshi instance must
   * already be able to provide each of these types.
   */
  private val responseServiceTypeAdapter: JsonAdapter<ResponseServiceType> = moshi.adapter(ResponseServiceType::class.javaObjectType)
  private val responseGetLendingLicenceLenderAdapter: JsonAdapter<ResponseGetLendingLicence.Lender> = moshi.adapter(ResponseGetLendingLicence.Lender::class.javaObjectType)
  private val
      responseGetLendingLicenceLendingLicenceAdapter: JsonAdapter<ResponseGetLendingLicence.LendingLicence> = moshi.adapter(ResponseGetLendingLicence.LendingLicence::class.javaObjectType)
  private val
      responseGetLendingLicenceLendingReservationAdapter: JsonAdapter<ResponseGetLendingLicence.LendingReservation> = moshi.adapter(ResponseGetLendingLicence.LendingReservation::class.javaObjectType)
  /**
   * Keys are JSON names, not property names; the fields are read from lenderInfo,
   * lendingLicenceInfo and lendingReservationInfo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serviceType", "lenderInfo", "lendingLicenceInfo", "lendingReservationInfo")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ResponseGetLendingLicence? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var serviceType: ResponseServiceType? = null
    var lender: ResponseGetLendingLicence.Lender? = null
    var lendingLicence: ResponseGetLendingLicence.LendingLicence? = null
    var lendingReservation: ResponseGetLendingLicence.LendingReservation? = null
    while (reader.hasNext()) {
      val __name__ = reader.selectName(options)
      when (__name__) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The enum's string mapping and its handling of unknown values belong to the resolved
          // adapter. A null result makes serviceType count as missing.
          serviceType = responseServiceTypeAdapter.fromJson(reader)
        }
        1 -> {
          lender = responseGetLendingLicenceLenderAdapter.fromJson(reader)
        }
        2 -> {
          lendingLicence = responseGetLendingLicenceLendingLicenceAdapter.fromJson(reader)
        }
        3 -> {
          lendingReservation = responseGetLendingLicenceLendingReservationAdapter.fromJson(reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    var _missingError: StringBuilder? = null
    if (serviceType == null) {
      _missingError = _missingError.appendNullableError("serviceType")
    }
    if (lender == null) {
      // The two-argument form reports both the property name and the JSON key. With a missing
      // lenderInfo object, the message therefore refers to lender and to lenderInfo.
      _missingError = _missingError.appendNullableError("lender", "lenderInfo")
    }
    if (lendingLicence == null) {
      _missingError = _missingError.appendNullableError("lendingLicence", "lendingLicenceInfo")
    }
    if (lendingReservation == null) {
      _missingError = _missingError.appendNullableError("lendingReservation", "lendingReservationInfo")
    }
    if (_missingError != null) {
      throw JsonDataException("$_missingError (at path ${reader.path})")
    }
    // Any null among these four values would already have triggered the throw, so none of the
    // assertions can fail.
    return ResponseGetLendingLicence(serviceType!!, lender!!, lendingLicence!!, lendingReservation!!)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ResponseGetLendingLicence?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Writing uses the JSON keys, so output read back through fromJson maps to the same
    // properties.
    writer.beginObject()
    writer.name("serviceType")
    responseServiceTypeAdapter.toJson(writer, value.serviceType)
    writer.name("lenderInfo")
    responseGetLendingLicenceLenderAdapter.toJson(writer, value.lender)
    writer.name("lendingLicenceInfo")
    responseGetLendingLicenceLendingLicenceAdapter.toJson(writer, value.lendingLicence)
    writer.name("lendingReservationInfo")
    responseGetLendingLicenceLendingReservationAdapter.toJson(writer, value.lendingReservation)
    writer.endObject()
  }
}
