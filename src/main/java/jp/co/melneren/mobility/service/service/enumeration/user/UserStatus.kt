/*
 * User account states, coded 0 to 5, with 9 for closed accounts.
 */
package jp.co.melneren.mobility.service.service.enumeration.user

import app.data.CodedValue

enum class UserStatus(override val value: Int) : CodedValue {
    Register(0), // 新規登録
    Usage(1), // 利用可
    Disapproved(2), // 登録不可
    UsageLimitationByDenial(3), // 利用停止（許可証→拒否）
    Pending(4), // 審査中
    UsageLimitation(5), // 利用停止
    CloseAccount(9), // 退会済み
    ;

    /**
     * True only for Register, the new-registration state.
     */
    val isRegister: Boolean
        get() {
            return this == Register
        }
}
