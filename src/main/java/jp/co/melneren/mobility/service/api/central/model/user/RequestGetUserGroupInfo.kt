/*
 * Request body for fetching user group info; its only field, the service type, defaults to
 * AppConstants.REQUEST_SERVICE_TYPE.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import app.common.callbacks.AppConstants
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * RequestGetUserGroupInfo
 *
 * @property serviceType サービスタイプ
 */
data class RequestGetUserGroupInfo(

  // TODO:mobility Api request param
  val serviceType: RequestServiceType = AppConstants.REQUEST_SERVICE_TYPE
) {
  companion object {
    /**
     * RequestGetUserGroupInfoのインスタンス生成
     *
     * @return RequestGetUserGroupInfo
     */
    fun from(): RequestGetUserGroupInfo {
      // No argument is passed, so instances built here always carry the default service type.
      return RequestGetUserGroupInfo()
    }
  }
}
