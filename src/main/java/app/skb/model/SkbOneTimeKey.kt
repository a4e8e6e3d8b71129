/*
 * Immutable cached record of a one-time key fetched from the server, built by fromResponse. Most
 * values come from the response's nested oneTimeKeyInfo, but skbKeyIssueId is read from the
 * response's top level. Only five values are exposed through the getters with the 2 suffix. The
 * reservation id, version, expiry and remaining minutes take part only in equality, hashing and
 * toString. Equality and hashing cover all nine fields, so two keys match only when every value
 * matches.
 */
package app.skb.model

import jp.co.melneren.mobility.service.api.central.model.skb.ResponseGetSkbKey
import org.threeten.bp.OffsetDateTime
import app.cache.Validator
import app.cache.checkLengthRange

/**
 * SKB鍵データ
 */
public class SkbOneTimeKey : Validator {

  private val internalReservationId: Long

  private val skbKeyIssueId: String

  private val oneTimeKey: String

  private val serviceUuid: String

  private val bleDeviceName: String

  private val userDecryptionKey: String

  private val skbVersion: String

  /**
   * Kept with its offset, so OffsetDateTime equality treats the same instant in two offsets as
   * different keys.
   */
  private val skbKeyExpireDate: OffsetDateTime

  private val skbKeyRemainTimeMinute: Int

  public val bleDeviceName2: String
    get() = bleDeviceName

  public val oneTimeKey2: String
    get() = oneTimeKey

  public val serviceUuid2: String
    get() = serviceUuid

  public val skbKeyIssueId2: String
    get() = skbKeyIssueId

  public val userDecryptionKey2: String
    get() = userDecryptionKey

  public constructor(
    internalReservationId: Long,
    skbKeyIssueId: String,
    oneTimeKey: String,
    serviceUuid: String,
    bleDeviceName: String,
    userDecryptionKey: String,
    skbVersion: String,
    skbKeyExpireDate: OffsetDateTime,
    skbKeyRemainTimeMinute: Int,
  ) {
    this.internalReservationId = internalReservationId
    this.skbKeyIssueId = skbKeyIssueId
    this.oneTimeKey = oneTimeKey
    this.serviceUuid = serviceUuid
    this.bleDeviceName = bleDeviceName
    this.userDecryptionKey = userDecryptionKey
    this.skbVersion = skbVersion
    this.skbKeyExpireDate = skbKeyExpireDate
    this.skbKeyRemainTimeMinute = skbKeyRemainTimeMinute
  }

  public override fun validate() {
    // Both bounds are 32, so serviceUuid must be exactly 32 characters long. Other fields are not
    // checked.
    checkLengthRange(serviceUuid, 32, 32)
  }

  /**
   * Checks fields in declaration order and returns false at the first mismatch; every one of the
   * nine must match for true.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SkbOneTimeKey) {
      return false
    }
    if (internalReservationId != other.internalReservationId) {
      return false
    }
    if (skbKeyIssueId != other.skbKeyIssueId) {
      return false
    }
    if (oneTimeKey != other.oneTimeKey) {
      return false
    }
    if (serviceUuid != other.serviceUuid) {
      return false
    }
    if (bleDeviceName != other.bleDeviceName) {
      return false
    }
    if (userDecryptionKey != other.userDecryptionKey) {
      return false
    }
    if (skbVersion != other.skbVersion) {
      return false
    }
    if (skbKeyExpireDate != other.skbKeyExpireDate) {
      return false
    }
    if (skbKeyRemainTimeMinute != other.skbKeyRemainTimeMinute) {
      return false
    }
    return true
  }

  /**
   * Folds all nine fields with the usual multiplier 31, in the same order equals compares them, so
   * equal keys always hash alike. Int overflow just wraps.
   */
  public override fun hashCode(): Int {
    return ((((((((internalReservationId.hashCode() * 31 + skbKeyIssueId.hashCode()) * 31 +
        oneTimeKey.hashCode()) * 31 + serviceUuid.hashCode()) * 31 + bleDeviceName.hashCode()) * 31 +
        userDecryptionKey.hashCode()) * 31 + skbVersion.hashCode()) * 31 +
        skbKeyExpireDate.hashCode()) * 31 + skbKeyRemainTimeMinute.hashCode())
  }

  public override fun toString(): String = "SkbOneTimeKey(internalReservationId=${internalReservationId}, skbKeyIssueId=${skbKeyIssueId}, oneTimeKey=${oneTimeKey}, serviceUuid=${serviceUuid}, bleDeviceName=${bleDeviceName}, userDecryptionKey=${userDecryptionKey}, skbVersion=${skbVersion}, skbKeyExpireDate=${skbKeyExpireDate}, skbKeyRemainTimeMinute=${skbKeyRemainTimeMinute})"

  public companion object {
    /**
     * JvmStatic lets Java callers write SkbOneTimeKey.fromResponse directly. This copy runs no
     * validate, so a short or long serviceUuid passes through until validate is called.
     */
    @JvmStatic
    public fun fromResponse(source: ResponseGetSkbKey): SkbOneTimeKey =
        SkbOneTimeKey(
            internalReservationId = source.oneTimeKeyInfo.internalReservationId,
            skbKeyIssueId = source.skbKeyIssueId,
            oneTimeKey = source.oneTimeKeyInfo.oneTimeKey,
            serviceUuid = source.oneTimeKeyInfo.serviceUuid,
            bleDeviceName = source.oneTimeKeyInfo.bleDeviceName,
            userDecryptionKey = source.oneTimeKeyInfo.userDecryptionKey,
            skbVersion = source.oneTimeKeyInfo.skbVersion,
            skbKeyExpireDate = source.oneTimeKeyInfo.skbKeyExpireDate,
            skbKeyRemainTimeMinute = source.oneTimeKeyInfo.skbKeyRemainTimeMinute
        )
  }
}
