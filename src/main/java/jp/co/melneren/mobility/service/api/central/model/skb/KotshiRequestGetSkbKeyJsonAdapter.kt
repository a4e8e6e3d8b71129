package jp.co.melneren.mobility.service.api.central.model.skb

import app.result.MissingFieldErrors.missingRequired
import app.result.NamedValue
import typeutil.JsonDataException
import typeutil.JsonReader
import typeutil.JsonReader.Token.NULL
import typeutil.JsonWriter

/**
 * The order of the option names sets the branch index: 0 is internalReservationId and 1 is
 * sdkToken. Reordering them sends keys to the wrong branch.
 */
public class KotshiRequestGetSkbKeyJsonAdapter : NamedValue<RequestGetSkbKey>("KotshiJsonAdapter(RequestGetSkbKey)") {
  private val options: JsonReader.JsonReaderOptions = JsonReader.JsonReaderOptions.a("internalReservationId",
      "sdkToken")

  @Suppress("DuplicatedCode")
  public override fun fromJson(reader: JsonReader): RequestGetSkbKey? {
    if (reader.Z() === NULL) return reader.M() as RequestGetSkbKey?
    reader.f()
    var _internalReservationId: Int = 0
    // An Int has no null to mark "unread", so this flag records presence. A JSON 0 still counts as
    // set.
    var __internalReservationId_set: Boolean = false
    var _sdkToken: String? = null
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          reader.l0()
          reader.n0()
        }
        0 -> {
          // A JSON null is treated like an absent key, so it later fails as missing.
          if (reader.Z() === NULL) {
            reader.n0()
          } else {
            _internalReservationId = reader.G()
            __internalReservationId_set = true
          }
        }
        1 -> {
          if (reader.Z() === NULL) {
            reader.n0()
          } else {
            _sdkToken = reader.N()
          }
        }
      }
    }
    reader.i()
    // Every missing field goes into one message before a single throw.
    var exception: StringBuilder? = null
    if (!__internalReservationId_set) {
      exception = missingRequired(exception, "internalReservationId")
    }
    if (_sdkToken == null) {
      exception = missingRequired(exception, "sdkToken")
    }
    if (exception != null) throw JsonDataException("$exception (at path ${reader.q()})")
    // The !! cannot fail, because a null sdkToken has already thrown above.
    return RequestGetSkbKey(
        internalReservationId = _internalReservationId,
        sdkToken = _sdkToken!!
    )
  }

  @Suppress("DuplicatedCode")
  public override fun toJson(writer: JsonWriter, value: RequestGetSkbKey?) {
    if (value == null) {
      writer.x()
      return
    }
    writer.f()
    writer.w("internalReservationId")
    writer.g0(value.internalReservationId)
    writer.w("sdkToken")
    writer.k0(value.sdkToken)
    writer.m()
  }
}
