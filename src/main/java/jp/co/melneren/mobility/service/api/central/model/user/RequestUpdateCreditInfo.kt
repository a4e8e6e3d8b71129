package jp.co.melneren.mobility.service.api.central.model.user

import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

/**
 * RequestUpdateCreditInfo
 *
 * @property serviceType サービスタイプ
 * @property cardSeq カードシーケンス
 * @property defaultFlag デフォルトフラグ true : デフォルト、 false : デフォルトフラグを解除
 */
data class RequestUpdateCreditInfo(
  val serviceType: RequestServiceType,
  val cardSeq: Int,
  val defaultFlag: Boolean
) {
  companion object {
    /**
     * RequestUpdateCreditInfoのインスタンス生成
     *
     * @param serviceType サービスタイプ
     * @param cardSequence カードシーケンス
     * @param isDefault デフォルトかどうか、 true : デフォルト、 false : デフォルトフラグを解除
     * @return RequestUpdateCreditInfo
     */
    @JvmStatic
    fun from(
      serviceType: RequestServiceType,
      cardSequence: Int,
      isDefault: Boolean
    ): RequestUpdateCreditInfo {
      // Arguments are positional: cardSequence fills cardSeq and isDefault fills defaultFlag,
      // where false clears the default flag. Neither value is checked.
      return RequestUpdateCreditInfo(serviceType, cardSequence, isDefault)
    }
  }
}
