package jp.co.melneren.mobility.service.api.central.model.user

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * クレジットカード情報取得のリクエストパラメータ
 */
data class RequestGetCreditInfo(
    // サービス種別
    val serviceType: RequestServiceType
)
