/*
 * Immutable status value holding two flags copied from a status response by fromResponse. Equality
 * and hashing both use exactly these two flags, and validate has nothing to check.
 */
package app.skb.model

import jp.co.melneren.mobility.service.api.central.model.skb.ResponseGetSkbStatus
import app.cache.Validator

/**
 * データ情報
 */
public class SkbStatus : Validator {

  private val needRefreshKey: Boolean

  private val isLatestKey: Boolean

  public val needRefreshKey2: Boolean
    get() = needRefreshKey

  public val isLatestKey2: Boolean
    get() = isLatestKey

  public constructor(needRefreshKey: Boolean, isLatestKey: Boolean) {
    this.needRefreshKey = needRefreshKey
    this.isLatestKey = isLatestKey
  }

  public override fun validate() {
    // nothing to validate
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SkbStatus) {
      return false
    }
    if (needRefreshKey != other.needRefreshKey) {
      return false
    }
    if (isLatestKey != other.isLatestKey) {
      return false
    }
    return true
  }

  /**
   * Maps each flag to 0 or 1 and computes needRefresh·31 + isLatest. So false/false gives 0,
   * false/true gives 1, true/false gives 31 and true/true gives 32. All four states hash to
   * different values.
   */
  public override fun hashCode(): Int {
    val needRefreshBit: Int = when (this.needRefreshKey) {
      true -> 1
      else -> 0
    }
    var result: Int = needRefreshBit * 31
    val latestKeyBit: Int = when (this.isLatestKey) {
      true -> 1
      else -> 0
    }
    result += latestKeyBit
    return result
  }

  public override fun toString(): String = "SkbStatus(needRefreshKey=${needRefreshKey}, isLatestKey=${isLatestKey})"

  public companion object {
    @JvmStatic
    public fun fromResponse(source: ResponseGetSkbStatus): SkbStatus =
        SkbStatus(
            needRefreshKey = source.needRefreshKey,
            isLatestKey = source.isLatestKey
        )
  }
}
