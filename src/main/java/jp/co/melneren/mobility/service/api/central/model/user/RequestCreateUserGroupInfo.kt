package jp.co.melneren.mobility.service.api.central.model.user

import app.common.callbacks.AppConstants
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * グループ情報クレーム紐づけのリクエストパラメータ
 */
data class RequestCreateUserGroupInfo(
    // サービス種別取得対象
    val serviceType: RequestServiceType = AppConstants.REQUEST_SERVICE_TYPE,
    // EXTERNALグループコード
    val externalGroupCode: String,
    // アクティブ指定フラグ true:アクティブに設定  false:アクティブでない
    val setActiveFlag: Boolean?
) {
    /**
     * from() leaves serviceType at its default, AppConstants.REQUEST_SERVICE_TYPE, and always
     * passes a non-null setActiveFlag.
     */
    companion object {
        /**
         * [externalGroupCode] EXTERNALグループコード
         * [isActive] アクティブ指定フラグ
         */
        @JvmStatic
        fun from(externalGroupCode: String, isActive: Boolean): RequestCreateUserGroupInfo = RequestCreateUserGroupInfo(
            externalGroupCode = externalGroupCode,
            setActiveFlag = isActive
        )
    }
}
