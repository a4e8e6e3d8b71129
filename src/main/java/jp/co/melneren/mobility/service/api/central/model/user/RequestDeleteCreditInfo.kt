package jp.co.melneren.mobility.service.api.central.model.user

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * クレジットカード情報削除のリクエストパラメータ
 */
data class RequestDeleteCreditInfo(
    // サービス種別
    val serviceType: RequestServiceType,
    // カード登録枝番
    val cardSeq: Int
)
