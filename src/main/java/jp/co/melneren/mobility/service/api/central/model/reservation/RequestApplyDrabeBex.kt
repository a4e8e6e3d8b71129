/*
 * Holds a registration code and a flag saying whether to overwrite an existing registration.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import kotlin.jvm.JvmStatic

data class RequestApplyDrabeBex (
    /**
     * 登録コード
     */
    val registrationCode: String,

    /**
     * 上書き登録フラグ
     *
     * true : 上書き
     * false : 上書きしない
     */
    val forceRegistrationFlag: Boolean
) {
    companion object {
        @JvmStatic
        fun from(
            registrationCode: String,
            forceRegistrationFlag: Boolean
        ) = RequestApplyDrabeBex(
            registrationCode = registrationCode,
            forceRegistrationFlag = forceRegistrationFlag
        )
    }
}
