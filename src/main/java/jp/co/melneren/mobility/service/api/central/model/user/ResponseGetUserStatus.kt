/*
 * Moshi model for user status: a UserStatus value plus a list of denial descriptions, each string
 * read through the En2LineFeedString qualifier's adapter.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import jp.co.melneren.mobility.service.service.enumeration.user.UserStatus
import jp.co.melneren.mobility.service.service.json.adapter.En2LineFeedString

data class ResponseGetUserStatus(
    val userStatusInfo: UserStatusInfo
) {
    data class UserStatusInfo(
        val userStatus: UserStatus,
        val denialDescriptionList: List<DenialDescriptionList>
    ) {
        data class DenialDescriptionList(
            @En2LineFeedString val denialDescription: String
        )
    }
}
