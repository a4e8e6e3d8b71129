package jp.co.melneren.mobility.service.api.central.model.master

import app.common.callbacks.LoginListener
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * Built with no arguments, serviceType takes LoginListener.REQUEST_SERVICE_TYPE.
 */
data class RequestMasterData(
    val serviceType: RequestServiceType = LoginListener.REQUEST_SERVICE_TYPE,
)
