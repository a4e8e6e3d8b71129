/*
 * Carries the single internal group code sent when deleting a group claim.
 */
package jp.co.melneren.mobility.service.api.central.model.user

/**
 * グループ情報クレーム削除のリクエストパラメータ
 */
data class RequestDeleteUserGroupInfo(
    // INTERNALグループコード
    val internalGroupCode: String
) {
    companion object
}
