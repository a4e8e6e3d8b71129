package jp.co.melneren.mobility.service.api.central.model.user

import app.common.callbacks.AppConstants
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * RequestGetLatestRule
 *
 *
 * @property serviceType サービスタイプ
 */
data class RequestGetLatestRule(

  // TODO:mobility api request param
  val serviceType: RequestServiceType = AppConstants.REQUEST_SERVICE_TYPE
) {
  companion object {
    /**
     * RequestGetLatestRuleのインスタンス生成
     *
     * @return RequestGetLatestRule
     */
    @JvmStatic
    fun from(): RequestGetLatestRule {
      // Always sends AppConstants.REQUEST_SERVICE_TYPE; call the constructor directly to send a
      // different service type.
      return RequestGetLatestRule()
    }
  }
}
