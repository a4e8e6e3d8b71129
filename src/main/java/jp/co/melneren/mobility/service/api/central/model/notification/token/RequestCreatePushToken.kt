/*
 * Request body for registering a push token. The device identifier and token are required and are
 * sent as smartphoneId and deviceToken. osType and serviceType default to OsType.Android and
 * REQUEST_SERVICE_TYPE, which from keeps.
 */
package jp.co.melneren.mobility.service.api.central.model.notification.token

import app.common.callbacks.AppConstants.REQUEST_SERVICE_TYPE
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.OsType
import com.squareup.moshi.Json

data class RequestCreatePushToken (
    val osType: OsType = OsType.Android,
    val serviceType: RequestServiceType  = REQUEST_SERVICE_TYPE,
    /** 端末ID */
    @Json(name = "smartphoneId") val deviceId: String,
    /** 端末トークン */
    @Json(name = "deviceToken") val token: String
) {
  companion object {
    @JvmStatic
    fun from(deviceId: String, token: String) =
        RequestCreatePushToken(
            deviceId = deviceId,
            token = token
        )
  }
}
