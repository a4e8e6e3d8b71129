/*
 * Request body that submits the received SMS code for a smartphone, with the service type
 * defaulting to the app constant.
 */
package jp.co.melneren.mobility.service.api.central.model.auth

import app.common.callbacks.AppConstants.REQUEST_SERVICE_TYPE
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

data class RequestSmsAuthentication(
    val serviceType: RequestServiceType = REQUEST_SERVICE_TYPE,
    val smartphoneId: String,
    val code: String
)
