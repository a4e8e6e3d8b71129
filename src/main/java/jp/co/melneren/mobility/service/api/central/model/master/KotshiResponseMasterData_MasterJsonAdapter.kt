/*
 * Converts one master entry to and from a JSON object with two required keys, masterType and
 * masterData, each handed to a delegate adapter obtained from Moshi. Reading records whatever the
 * delegates return and skips unknown keys. After the object closes, it checks both fields and
 * collects every missing name into one error before throwing. Writing emits both keys in the fixed
 * order masterType, then masterData.
 */
package jp.co.melneren.mobility.service.api.central.model.master

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.service.enumeration.master.MasterType
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

// ktlint-disable filename
class KotshiResponseMasterData_MasterJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ResponseMasterData.Master>("KotshiJsonAdapter(ResponseMasterData.Master)")
{

  /**
   * The two delegates come from the Moshi passed in, so the enum and nested-object formats are set
   * by whatever adapters that instance resolves.
   */
  private val masterTypeAdapter: JsonAdapter<MasterType> =
      moshi.adapter(MasterType::class.java)
  private val responseMasterDataMasterMasterDataAdapter: JsonAdapter<ResponseMasterData.Master.MasterData> =
      moshi.adapter(ResponseMasterData.Master.MasterData::class.java)
  /**
   * Index 0 is masterType and index 1 is masterData, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("masterType", "masterData")

  override fun fromJson(reader: JsonReader): ResponseMasterData.Master? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var masterType: MasterType? = null
    var masterData: ResponseMasterData.Master.MasterData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          masterType = masterTypeAdapter.fromJson(reader)
        }
        1 -> {
          masterData = responseMasterDataMasterMasterDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Errors are accumulated, not thrown at the first gap, so {} reports both masterType and
    // masterData in a single JsonDataException.
    var errorBuilder: StringBuilder? = null
    if (masterType == null) {
      errorBuilder = errorBuilder.appendNullableError("masterType")
    }
    if (masterData == null) {
      errorBuilder = errorBuilder.appendNullableError("masterData")
    }
    if (errorBuilder != null) {
      // The path is taken after endObject, so it locates the entry that was being read, such as an
      // element inside masterList.
      throw JsonDataException(errorBuilder.append(" (at path ${reader.getPath()})").toString())
    }
    // The assertions hold because any null above has already thrown.
    return ResponseMasterData.Master(
           masterType = masterType!!,
           masterData = masterData!!
    )
  }

  override fun toJson(writer: JsonWriter, value: ResponseMasterData.Master?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("masterType")
    masterTypeAdapter.toJson(writer, value.masterType)
    writer.name("masterData")
    responseMasterDataMasterMasterDataAdapter.toJson(writer, value.masterData)
    writer.endObject()
  }
}
