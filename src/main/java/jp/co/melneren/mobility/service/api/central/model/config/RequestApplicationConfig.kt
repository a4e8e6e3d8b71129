package jp.co.melneren.mobility.service.api.central.model.config

import app.common.callbacks.AppConstants
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.enumeration.OsType

/**
 * アプリ設定REQ
 *
 */
data class RequestApplicationConfig(
        /** OSタイプ */
        val osType : OsType = OsType.Android,

        val serviceType: RequestServiceType = AppConstants.REQUEST_SERVICE_TYPE
)
