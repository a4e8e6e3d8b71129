/*
 * Moshi model for a user's group list: the getGroupInfo array decodes into GroupInfo entries, each
 * mapping the server's group-prefixed keys to shorter property names.
 */
package jp.co.melneren.mobility.service.api.central.model.user

import com.squareup.moshi.Json
import jp.co.melneren.mobility.service.service.enumeration.ResponseServiceType
import jp.co.melneren.mobility.service.service.enumeration.user.GroupStatus

data class ResponseGetUserGroupInfo(
    @Json(name = "getGroupInfo") val groups: List<GroupInfo>
) {
    /**
     * externalCode and isCorporatePayment are the only nullable properties, so callers must handle
     * null for just those two per entry.
     */
    data class GroupInfo(
        val serviceType: ResponseServiceType,
        @Json(name = "internalGroupCode") val internalCode: String,
        @Json(name = "externalGroupCode") val externalCode: String?,
        @Json(name = "groupName") val name: String,
        @Json(name = "groupDetail") val detail: String,
        @Json(name = "groupStatus") val status: GroupStatus,
        @Json(name = "corporateFlag") val isCorporate: Boolean,
        @Json(name = "corporatePaymentFlag") val isCorporatePayment: Boolean?,
        @Json(name = "activeFlag") val isActive: Boolean
    )
}
