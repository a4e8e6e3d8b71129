package jp.co.melneren.mobility.service.api.central.model.user

import app.common.callbacks.AppConstants
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import com.squareup.moshi.Json

/**
 * RequestUpdateRuleAgreement
 *
 * @property ruleVersion ルールバージョン
 * @property typeInfo サービスタイプ
 */
data class RequestUpdateRuleAgreement(
  @Json(name = "agreementVer")
  val ruleVersion: String,
  val typeInfo: TypeInfo = TypeInfo()
) {

  /**
   * TypeInfo
   *
   * @property serviceType サービスタイプ
   */
  data class TypeInfo(
    val serviceType: RequestServiceType =
      AppConstants.REQUEST_SERVICE_TYPE // TODO:mobility Api request param
  ) {

    companion object {
      /**
       * TypeInfoのインスタンス生成
       *
       * @return TypeInfo
       */
      @JvmStatic
      fun from(): TypeInfo {
        // Same as TypeInfo(), with the default service type.
        return TypeInfo()
      }
    }
  }

  companion object {
    /**
     * RequestUpdateRuleAgreementのインスタンス生成
     *
     * @param ruleVersion ルールバージョン
     * @return RequestUpdateRuleAgreement
     */
    @JvmStatic
    fun from(ruleVersion: String): RequestUpdateRuleAgreement {
      // The service type sits nested inside typeInfo, not at the top level as in the other
      // requests. ruleVersion is not checked, so an empty string passes.
      return RequestUpdateRuleAgreement(ruleVersion, TypeInfo.from())
    }
  }
}
