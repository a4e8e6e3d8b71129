/*
 * Response body with three required strings: internal group code, name and detail.
 */
package jp.co.melneren.mobility.service.api.central.model.user

data class ResponseCreateUserGroupInfo(
    val internalGroupCode: String,
    val groupName: String,
    val groupDetail: String
)
