/*
 * Converts RequestDeletePushToken to and from a JSON object with the keys osType, serviceType and
 * smartphoneId. Reading matches each key by its position in the options table into local
 * variables, then builds the data class. Writing emits the three keys in that same order. The enum
 * fields use adapters taken from the Moshi instance at construction.
 */
package jp.co.melneren.mobility.service.api.central.model.notification.token

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.OsType
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KotshiRequestDeletePushTokenJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<RequestDeletePushToken>("KotshiJsonAdapter(RequestDeletePushToken)") {
  private val osTypeAdapter: JsonAdapter<OsType> = moshi.adapter(OsType::class.java)

  private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> =
      moshi.adapter(RequestServiceType::class.java)

  /**
   * The number selectName returns is the position in this list, so 0 feeds osType, 1 serviceType
   * and 2 smartphoneId in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("osType",
          "serviceType",
          "smartphoneId")

  override fun fromJson(reader: JsonReader): RequestDeletePushToken? {
    if (reader.peek() ===
        JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()

    var deviceId: String? = null
    var osType: OsType? = null
    var serviceType: RequestServiceType? = null
    var error0: StringBuilder? = null
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> osType = osTypeAdapter.fromJson(reader)

        1 -> serviceType = requestServiceTypeAdapter.fromJson(reader)

        2 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
          else {
            deviceId = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A smartphoneId that is missing or given as JSON null ends here with a JsonDataException
    // naming deviceId and smartphoneId, plus the reader path.
    if (deviceId == null) {
      error0 = error0.appendNullableError("deviceId", "smartphoneId")
    }
    if (error0 != null) throw JsonDataException(error0.append(" (at path ").append(reader.path).append(
        ')').toString())
    // An omitted enum key leaves osType or serviceType null, so the elvis operators keep the
    // constructor defaults instead.
    return RequestDeletePushToken(
        deviceId = deviceId!!
    ).let {
      it.copy(
          osType = osType ?: it.osType,
          serviceType = serviceType ?: it.serviceType
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RequestDeletePushToken?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("osType")
    osTypeAdapter.toJson(writer, value.osType)
    writer.name("serviceType")
    requestServiceTypeAdapter.toJson(writer, value.serviceType)
    writer.name("smartphoneId")
    writer.value(value.deviceId)
    writer.endObject()
  }
}
