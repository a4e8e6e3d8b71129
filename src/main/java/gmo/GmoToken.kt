/*
 * Holds a token list with its expiry and masked card number, built from a get-token response by
 * fromResponse, with the list size checked and equality based on all three fields.
 */
package gmo

import jp.co.melneren.mobility.service.api.gmo.model.ResponseGetToken
import kotlin.jvm.JvmStatic
import app.cache.Validator
import app.cache.checkSizeRange

class GmoToken(
  val tokenList: List<String>,
  private val toBeExpiredAt: String,
  private val maskedCardNo: String
) : Validator {

  init {
    // Runs on every construction, including fromResponse, checking the token list against the
    // range 1 to 10.
    checkSizeRange(tokenList, 1, 10)
  }

  override fun validate() {}

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GmoToken) return false
    if (tokenList != other.tokenList) return false
    if (toBeExpiredAt != other.toBeExpiredAt) return false
    if (maskedCardNo != other.maskedCardNo) return false
    return true
  }

  /**
   * Uses the same three fields as equals, so equal tokens hash alike.
   */
  override fun hashCode(): Int {
    var result = tokenList.hashCode()
    result = 31 * result + toBeExpiredAt.hashCode()
    result = 31 * result + maskedCardNo.hashCode()
    return result
  }

  override fun toString(): String {
    return "GmoToken(tokenList=$tokenList, toBeExpiredAt=$toBeExpiredAt, maskedCardNo=$maskedCardNo)"
  }

  companion object {
    /**
     * Copies the response's tokenList with toList rather than sharing it.
     */
    @JvmStatic
    fun fromResponse(source: ResponseGetToken) = with(source.tokenObject) {
      GmoToken(
        tokenList.toList(),
        toBeExpiredAt,
        maskedCardNo
      )
    }
  }
}
