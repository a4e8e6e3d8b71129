/*
 * Request body asking for an SMS code. Callers give only smartphoneId, while the OS type defaults
 * to Android and the service type to the app constant.
 */
package jp.co.melneren.mobility.service.api.central.model.auth

import app.common.callbacks.AppConstants.REQUEST_SERVICE_TYPE
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.OsType

data class RequestCreateSmsCode(
    val osType: OsType = OsType.Android,
    val serviceType: RequestServiceType = REQUEST_SERVICE_TYPE,
    val smartphoneId: String
)
