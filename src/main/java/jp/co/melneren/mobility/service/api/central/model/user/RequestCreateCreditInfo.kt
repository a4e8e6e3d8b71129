package jp.co.melneren.mobility.service.api.central.model.user

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * クレジットカード登録情報のリクエストパラメータ
 */
data class RequestCreateCreditInfo(
    // サービス種別取得対象
    val serviceType: RequestServiceType,
    // GMOトークン
    val gmoToken: String,
    // デフォルト決済フラグ true:デフォルト決済に設定 false:デフォルト決済ではない
    val defaultFlag: Boolean?
)
