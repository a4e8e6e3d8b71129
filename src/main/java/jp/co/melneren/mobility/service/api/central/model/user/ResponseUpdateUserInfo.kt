/*
 * User-info update response: the resulting UserStatus and an ekycUrl that may be null.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus

data class ResponseUpdateUserInfo(
    val userStatus: UserStatus,
    val ekycUrl: String?
)
