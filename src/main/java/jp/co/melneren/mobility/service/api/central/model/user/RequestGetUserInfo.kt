package jp.co.melneren.mobility.service.api.central.model.user

import app.common.callbacks.AppConstants
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * RequestGetUserInfo
 *
 * @property serviceType サービスタイプ
 */
data class RequestGetUserInfo(
  val serviceType: RequestServiceType = AppConstants.REQUEST_SERVICE_TYPE
)
