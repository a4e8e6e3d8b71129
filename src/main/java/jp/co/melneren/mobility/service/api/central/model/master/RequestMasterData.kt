package jp.co.melneren.mobility.service.api.central.model.master

import app.common.callbacks.AppConstants
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * Built with no arguments, serviceType takes AppConstants.REQUEST_SERVICE_TYPE.
 */
data class RequestMasterData(
    val serviceType: RequestServiceType = AppConstants.REQUEST_SERVICE_TYPE,
)
