/*
 * Converts RequestGetLicenceOcrInfo to and from a JSON object with the single key
 * "licencePhotoDataFront". The nested value is passed to the adapter that moshi returns for
 * LicencePhotoDataFront. Reading skips unknown keys and throws JsonDataException when that key is
 * absent or decodes to null. A top-level JSON null maps to a Kotlin null in both directions.
 */
package jp.co.melneren.mobility.service.api.central.model.ocr

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiRequestGetLicenceOcrInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestGetLicenceOcrInfo>("KotshiJsonAdapter(RequestGetLicenceOcrInfo)") {
  private val requestGetLicenceOcrInfoLicencePhotoDataFrontAdapter = moshi.adapter(RequestGetLicenceOcrInfo.LicencePhotoDataFront::class.java)

  /**
   * selectName returns 0 for "licencePhotoDataFront" and -1 for any other key, which is the index
   * the when branches below switch on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("licencePhotoDataFront")

  override fun fromJson(reader: JsonReader): RequestGetLicenceOcrInfo? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errorBuilder: StringBuilder? = null
    var licencePhotoDataFrontValue: RequestGetLicenceOcrInfo.LicencePhotoDataFront? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key appears twice, the later value overwrites the earlier one.
        0 -> licencePhotoDataFrontValue = requestGetLicenceOcrInfoLicencePhotoDataFrontAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (licencePhotoDataFrontValue == null) {
      errorBuilder = errorBuilder.appendNullableError("licencePhotoDataFront")
    }
    // The message names each missing field, followed by the reader's path after the object closed.
    if (errorBuilder != null) throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
    // The !! cannot throw here, because a null value has already raised the exception above.
    return RequestGetLicenceOcrInfo(
        licencePhotoDataFront = licencePhotoDataFrontValue!!
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestGetLicenceOcrInfo?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("licencePhotoDataFront")
    requestGetLicenceOcrInfoLicencePhotoDataFrontAdapter.toJson(writer, value.licencePhotoDataFront)
    writer.endObject()
  }
}
