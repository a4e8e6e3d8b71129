/*
 * Request body for removing a push token, keyed by the device identifier sent as smartphoneId.
 * osType and serviceType default to OsType.Android and REQUEST_SERVICE_TYPE, and from fills in
 * only the identifier.
 */
package jp.co.melneren.mobility.service.api.central.model.notification.token

import app.common.callbacks.AppConstants.REQUEST_SERVICE_TYPE
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.OsType
import com.squareup.moshi.Json

data class RequestDeletePushToken (
    val osType: OsType = OsType.Android,
    val serviceType: RequestServiceType  = REQUEST_SERVICE_TYPE,
    /** 端末ID */
    @Json(name = "smartphoneId") val deviceId: String
) {
  companion object {
    @JvmStatic
    fun from(deviceId: String) =
        RequestDeletePushToken(
            deviceId = deviceId
        )
  }
}
