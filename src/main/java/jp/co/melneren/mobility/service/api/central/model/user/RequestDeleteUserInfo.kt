package jp.co.melneren.mobility.service.api.central.model.user

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * ユーザー情報削除のリクエストパラメータ
 */
data class RequestDeleteUserInfo(
    // サービス種別取得対象
    val serviceType: RequestServiceType
)
