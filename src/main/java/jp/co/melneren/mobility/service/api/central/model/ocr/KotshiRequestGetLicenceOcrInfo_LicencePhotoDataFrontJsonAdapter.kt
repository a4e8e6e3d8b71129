/*
 * Reads and writes the nested photo object that carries two strings, "photoData" and
 * "fileExtension". Both keys are required, and a missing key and an explicit JSON null are treated
 * the same way. Each one leaves its local variable null, and after the object closes every null
 * name is appended to one error message. A payload lacking both keys therefore reports both at
 * once. Writing always emits both keys in that fixed order.
 */
package jp.co.melneren.mobility.service.api.central.model.ocr

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiRequestGetLicenceOcrInfo_LicencePhotoDataFrontJsonAdapter : NamedJsonAdapter<RequestGetLicenceOcrInfo.LicencePhotoDataFront>("KotshiJsonAdapter(RequestGetLicenceOcrInfo.LicencePhotoDataFront)") {
  private val options: JsonReader.Options = JsonReader.Options.of("photoData", "fileExtension")

  override fun fromJson(reader: JsonReader): RequestGetLicenceOcrInfo.LicencePhotoDataFront? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var errorBuilder: StringBuilder? = null
    var photoDataValue: String? = null
    var fileExtensionValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // photoData was null!
          if (reader.peek() == JsonReader.Token.NULL) {
            // An explicit null is consumed rather than left in place, so the loop resumes at the
            // next name.
            reader.skipValue()
          } else {
            // nextString also accepts a JSON number and returns its text, so a numeric photoData
            // does not fail here.
            photoDataValue = reader.nextString()
          }
        }
        1 -> {
          // fileExtension was null!
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            fileExtensionValue = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (photoDataValue == null) {
      errorBuilder = errorBuilder.appendNullableError("photoData")
    }
    // This check is separate from the photoData check and does not depend on it. For
    // {"photoData":"x"}, only fileExtension is reported; for {}, both names are reported.
    if (fileExtensionValue == null) {
      errorBuilder = errorBuilder.appendNullableError("fileExtension")
    }
    if (errorBuilder != null) throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
    // Both values are non-null here because a null one has already raised the exception.
    return RequestGetLicenceOcrInfo.LicencePhotoDataFront(
        photoData = photoDataValue!!,
        fileExtension = fileExtensionValue!!
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestGetLicenceOcrInfo.LicencePhotoDataFront?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("photoData")
    writer.value(value.photoData)
    writer.name("fileExtension")
    writer.value(value.fileExtension)
    writer.endObject()
  }
}
