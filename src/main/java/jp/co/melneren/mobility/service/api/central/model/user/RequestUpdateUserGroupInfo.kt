package jp.co.melneren.mobility.service.api.central.model.user

/**
 * RequestUpdateUserGroupInfo
 *
 * @property internalGroupCode 内部グループコード
 */
data class RequestUpdateUserGroupInfo(
  val internalGroupCode: String
) {
  companion object {
    /**
     * RequestUpdateUserGroupInfoのインスタンス生成
     *
     * @param internalGroupCode 内部グループコード
     * @return RequestUpdateUserGroupInfo
     */
    @JvmStatic
    fun from(internalGroupCode: String): RequestUpdateUserGroupInfo {
      // The code is passed through unchecked, and unlike the other requests this one carries no
      // service type.
      return RequestUpdateUserGroupInfo(internalGroupCode)
    }
  }
}
