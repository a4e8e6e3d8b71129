/*
 * Maps the nine-key OCR response object onto ResponseGetLicenceOcrInfo. Only licenceNumber and
 * licenceTypeCode are required. The other seven stay null when absent or explicitly null, and both
 * dates go through the LocalDate adapter supplied by moshi. licenceTypeCode is a primitive Int, so
 * a separate presence flag is what tells a missing key apart from a real 0. Writing emits all nine
 * keys every time, with unset nullable fields written as JSON null.
 */
package jp.co.melneren.mobility.service.api.central.model.ocr

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.threeten.bp.LocalDate
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiResponseGetLicenceOcrInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseGetLicenceOcrInfo>("KotshiJsonAdapter(ResponseGetLicenceOcrInfo)") {
  /**
   * A single LocalDate adapter is shared by birthday and expirationDate, for both reading and
   * writing.
   */
  private val localDateAdapter = moshi.adapter(LocalDate::class.java)

  /**
   * The position of each name is its selectName index and must match the when branches 0 to 8.
   * Reordering these strings without renumbering the branches would store values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("birthday", "zipCode", "prefecture", "address1", "region", "expirationDate", "licenceNumber", "automaticFlag", "licenceTypeCode")

  override fun fromJson(reader: JsonReader): ResponseGetLicenceOcrInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errorBuilder: StringBuilder? = null
    var birthdayValue: LocalDate? = null
    var zipCodeValue: String? = null
    var prefectureValue: String? = null
    var address1Value: String? = null
    var regionValue: String? = null
    var expirationDateValue: LocalDate? = null
    var licenceNumberValue: String? = null
    var automaticFlagValue: Boolean? = null
    // The 0 is only a placeholder. It reaches the constructor only after licenceTypeCode_isPresent
    // has been set, because otherwise the exception below is thrown.
    var licenceTypeCodeValue: Int = 0
    var licenceTypeCode_isPresent = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both LocalDate fields are decoded by the adapter moshi supplies, and null handling is left to
        // that adapter.
        0 -> birthdayValue = localDateAdapter.fromJson(reader)
        1 -> {
          // zipCode was null!
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            zipCodeValue = reader.nextString()
          }
        }
        2 -> {
          // prefecture was null!
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            prefectureValue = reader.nextString()
          }
        }
        3 -> {
          // address1 was null!
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            address1Value = reader.nextString()
          }
        }
        4 -> {
          // region was null!
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            regionValue = reader.nextString()
          }
        }
        5 -> expirationDateValue = localDateAdapter.fromJson(reader)
        6 -> {
          // licenceNumber was null!
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            licenceNumberValue = reader.nextString()
          }
        }
        7 -> {
          // automaticFlag was null!
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean throws JsonDataException when the token is not a boolean, for example
            // the string "true".
            automaticFlagValue = reader.nextBoolean()
          }
        }
        8 -> {
          // licenceTypeCode was null!
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt fails on values that do not fit an Int exactly, such as 1.5 or 3000000000.
            licenceTypeCodeValue = reader.nextInt()
            // The flag is set only on a successful read, so {"licenceTypeCode":null} counts as
            // missing.
            licenceTypeCode_isPresent = true
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped name and value together, so extra fields in the response do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"licenceNumber":"A","licenceTypeCode":0}, both checks pass and the result has
    // licenceTypeCode 0 with all seven optional fields null. For {"licenceTypeCode":0},
    // licenceNumber is reported instead.
    if (licenceNumberValue == null) {
      errorBuilder = errorBuilder.appendNullableError("licenceNumber")
    }
    if (!licenceTypeCode_isPresent) {
      errorBuilder = errorBuilder.appendNullableError("licenceTypeCode")
    }
    // Both required fields are checked before throwing, so one exception can name both of them.
    if (errorBuilder != null) throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
    return ResponseGetLicenceOcrInfo(
        birthday = birthdayValue,
        zipCode = zipCodeValue,
        prefecture = prefectureValue,
        address1 = address1Value,
        region = regionValue,
        expirationDate = expirationDateValue,
        licenceNumber = licenceNumberValue!!,
        automaticFlag = automaticFlagValue,
        licenceTypeCode = licenceTypeCodeValue
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseGetLicenceOcrInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("birthday")
    localDateAdapter.toJson(writer, value.birthday)
    writer.name("zipCode")
    // A null zipCode, like the other nullable strings, is written as a JSON null, not omitted.
    writer.value(value.zipCode)
    writer.name("prefecture")
    writer.value(value.prefecture)
    writer.name("address1")
    writer.value(value.address1)
    writer.name("region")
    writer.value(value.region)
    writer.name("expirationDate")
    localDateAdapter.toJson(writer, value.expirationDate)
    writer.name("licenceNumber")
    writer.value(value.licenceNumber)
    writer.name("automaticFlag")
    writer.value(value.automaticFlag)
    writer.name("licenceTypeCode")
    // The Int is widened because the writer's numeric overload takes a Long, and the value is
    // unchanged.
    writer.value(value.licenceTypeCode.toLong())
    writer.endObject()
  }
}
