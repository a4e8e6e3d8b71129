package jp.co.melneren.mobility.service.api.central.model.user

import app.common.callbacks.LoginListener
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * RequestGetUserInfo
 *
 * @property serviceType サービスタイプ
 */
data class RequestGetUserInfo(
  val serviceType: RequestServiceType = LoginListener.REQUEST_SERVICE_TYPE
)
