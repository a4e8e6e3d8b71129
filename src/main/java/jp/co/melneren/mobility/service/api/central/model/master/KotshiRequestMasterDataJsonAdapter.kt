/*
 * Converts a master-data request to and from a JSON object with the key serviceType. The enum
 * value is not parsed here but handed to an adapter that Moshi supplies for RequestServiceType.
 * After reading, a default RequestMasterData provides the service type whenever none was obtained.
 * Writing always passes the current value to the same delegate.
 */
package jp.co.melneren.mobility.service.api.central.model.master

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import se.ansman.kotshi.NamedJsonAdapter

// ktlint-disable filename
class KotshiRequestMasterDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<RequestMasterData>("KotshiJsonAdapter(RequestMasterData)")
{

  /**
   * The delegate comes from the Moshi instance given to the constructor, so any RequestServiceType
   * adapter registered there decides the JSON form in both directions.
   */
  private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> =
      moshi.adapter(RequestServiceType::class.java)
  private val options: JsonReader.Options = JsonReader.Options.of("serviceType")

  override fun fromJson(reader: JsonReader): RequestMasterData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var serviceType: RequestServiceType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check here, unlike scalar fields, because the delegate reads the
          // whole value itself, including a JSON null.
          serviceType = requestServiceTypeAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = RequestMasterData()
    // Any null result, whether from a missing key or from the delegate, falls back to
    // RequestMasterData().serviceType.
    return result.copy(
           serviceType = serviceType ?: result.serviceType
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestMasterData?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("serviceType")
    requestServiceTypeAdapter.toJson(writer, value.serviceType)
    writer.endObject()
  }
}
