package jp.co.melneren.mobility.service.api.central.model.user

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * RequestGetUserStatus
 *
 * ここは必須指定とする
 *
 * @property serviceType サービスタイプ
 */
data class RequestGetUserStatus(
  val serviceType: RequestServiceType
)
