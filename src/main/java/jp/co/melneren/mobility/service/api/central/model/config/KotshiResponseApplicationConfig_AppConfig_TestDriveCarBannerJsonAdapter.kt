/*
 * Converts the TestDriveCarBanner object between JSON and its model with Moshi's streaming reader
 * and writer. All four properties are read as nullable strings, so fromJson performs no
 * required-field check. A key that is missing or null leaves its property null, and an object is
 * built for any input that parses. toJson writes all four keys whatever their values.
 */
package jp.co.melneren.mobility.service.api.central.model.config

import com.squareup.moshi.JsonAdapter
import jp.co.melneren.mobility.service.api.central.model.config.ResponseApplicationConfig.AppConfig.TestDriveCarBanner
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiResponseApplicationConfig_AppConfig_TestDriveCarBannerJsonAdapter : NamedJsonAdapter<ResponseApplicationConfig.AppConfig.TestDriveCarBanner>("KotshiJsonAdapter(ResponseApplicationConfig.AppConfig.TestDriveCarBanner)") {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "bannerImage",
      "dialogMessage",
      "siteUrl")

  override fun fromJson(reader: JsonReader): TestDriveCarBanner? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    // Null serves as both the starting value and the result for an absent key, so no _isSet flags
    // are needed.
    var id: String? = null
    var bannerImage: String? = null
    var dialogMessage: String? = null
    var siteUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Skipping a JSON null leaves the local at null, which is the same result that reading
          // it would give.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextString throws JsonDataException for an object, array or boolean value.
            id = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bannerImage = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            dialogMessage = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            siteUrl = reader.nextString()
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
    val result = TestDriveCarBanner(
        id = id, 
        bannerImage = bannerImage, 
        dialogMessage = dialogMessage, 
        siteUrl = siteUrl
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: TestDriveCarBanner?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    // A null property goes to value(String?), which Moshi writes as a JSON null or, when the
    // writer is not serializing nulls, drops together with its name.
    writer.value(value.id)
    writer.name("bannerImage")
    writer.value(value.bannerImage)
    writer.name("dialogMessage")
    writer.value(value.dialogMessage)
    writer.name("siteUrl")
    writer.value(value.siteUrl)
    writer.endObject()
  }
}
