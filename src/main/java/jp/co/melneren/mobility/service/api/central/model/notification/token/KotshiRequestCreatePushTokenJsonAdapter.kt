/*
 * Converts RequestCreatePushToken to and from a JSON object with the keys osType, serviceType,
 * smartphoneId and deviceToken. Reading walks the object once, matching each key by its position
 * in the options table and holding values in local variables, then builds the data class. Writing
 * emits all four keys in the same fixed order. The two enum fields go through adapters taken from
 * the Moshi instance at construction, while the two strings are read and written directly.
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

internal class KotshiRequestCreatePushTokenJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<RequestCreatePushToken>("KotshiJsonAdapter(RequestCreatePushToken)") {
  private val osTypeAdapter: JsonAdapter<OsType> = moshi.adapter(OsType::class.java)

  private val requestServiceTypeAdapter: JsonAdapter<RequestServiceType> =
      moshi.adapter(RequestServiceType::class.java)

  /**
   * The number selectName returns is the position in this list: 0 is osType, 1 serviceType, 2
   * smartphoneId and 3 deviceToken. Reordering the list without changing the branches in fromJson
   * would store values in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options
      .of("osType",
          "serviceType",
          "smartphoneId",
          "deviceToken")

  override fun fromJson(reader: JsonReader): RequestCreatePushToken? {
    if (reader.peek() ===
        JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()

    var deviceId: String? = null
    var token: String? = null
    var osType: OsType? = null
    var serviceType: RequestServiceType? = null
    var error0: StringBuilder? = null
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> osType = osTypeAdapter.fromJson(reader)

        1 -> serviceType = requestServiceTypeAdapter.fromJson(reader)

        2 -> {
          // An explicit JSON null is consumed and leaves deviceId null, so it is reported the same
          // way as a missing key.
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
          else {
            deviceId = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue()
          else {
            token = reader.nextString()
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
    // Both checks run before anything is thrown, so an object lacking both smartphoneId and
    // deviceToken yields one exception that names both, followed by the reader path.
    if (deviceId == null) {
      error0 = error0.appendNullableError("deviceId", "smartphoneId")
    }
    if (token == null) {
      error0 = error0.appendNullableError("token", "deviceToken")
    }
    if (error0 != null) throw JsonDataException(error0.append(" (at path ").append(reader.path).append(
        ')').toString())
    // The object is first built with only the required strings so that the constructor defaults
    // apply, and any enum value that was read is then copied in. For example,
    // {"smartphoneId":"a","deviceToken":"b"} keeps osType as OsType.Android.
    return RequestCreatePushToken(
        deviceId = deviceId!!,
        token = token!!
    ).let {
      it.copy(
          osType = osType ?: it.osType,
          serviceType = serviceType ?: it.serviceType
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: RequestCreatePushToken?) {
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
    writer.name("deviceToken")
    writer.value(value.token)
    writer.endObject()
  }
}
