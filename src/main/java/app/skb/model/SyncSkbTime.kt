/*
 * Holds the server time string from a sync response and decodes it from Base64 once, in the
 * constructor, into the bytes exposed by serverTimeBytes2. Equality, hashing and toString use only
 * the string, since the bytes are derived from it.
 */
package app.skb.model

import android.util.Base64
import jp.co.melneren.mobility.service.api.central.model.skb.ResponseSyncSkbTime
import app.cache.ValidationException
import app.cache.Validator
import app.entity.BaseEntity2
import app.logging.Logger

/**
 * データ情報
 */
public class SyncSkbTime : BaseEntity2, Validator {

  private val serverTimeData: String

  private val serverTimeBytes: ByteArray

  public val serverTimeBytes2: ByteArray
    get() = serverTimeBytes

  public constructor(serverTimeData: String) {
    this.serverTimeData = serverTimeData
    // Decoding runs eagerly, so input that fails to decode makes construction throw rather than a
    // later read. A ValidationException is logged and then rethrown unchanged.
    try {
      serverTimeBytes = Base64.decode(serverTimeData, Base64.DEFAULT)
    } catch (cause: ValidationException) {
      Logger.error(cause, "handleValidation error.")
      throw cause
    }
  }

  public override fun validate() {
    // nothing to validate
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SyncSkbTime) {
      return false
    }
    if (serverTimeData != other.serverTimeData) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int = serverTimeData.hashCode()

  public override fun toString(): String = "SyncSkbTime(serverTimeData=${serverTimeData})"

  public companion object {
    @JvmStatic
    public fun fromResponse(source: ResponseSyncSkbTime): SyncSkbTime =
        SyncSkbTime(
            serverTimeData = source.serverTimeData
        )
  }
}
