package jp.co.melneren.mobility.service.api.central.model.skb

import app.result.MissingFieldErrors.missingRequired
import app.result.NamedValue
import typeutil.JsonDataException
import typeutil.JsonReader
import typeutil.JsonReader.Token.NULL
import typeutil.JsonWriter

public class KotshiRequestGetSkbStatusJsonAdapter :
    NamedValue<RequestGetSkbStatus>("KotshiJsonAdapter(RequestGetSkbStatus)") {
  /**
   * The wire key is issueId while the property is skbKeyIssueId. Index 1 here feeds skbKeyIssueId.
   */
  private val options: JsonReader.JsonReaderOptions = JsonReader.JsonReaderOptions.a("internalReservationId",
      "issueId")

  @Suppress("DuplicatedCode")
  public override fun fromJson(reader: JsonReader): RequestGetSkbStatus? {
    if (reader.Z() === NULL) return reader.M() as RequestGetSkbStatus?
    reader.f()
    var _internalReservationId: Int = 0
    // This presence flag lets an explicit 0 pass while an absent key is reported.
    var __internalReservationId_set: Boolean = false
    var _skbKeyIssueId: String? = null
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          reader.l0()
          reader.n0()
        }
        0 -> {
          // An explicit null issueId leaves the field null, so it is reported as missing.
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
            _skbKeyIssueId = reader.N()
          }
        }
      }
    }
    reader.i()
    var exception: StringBuilder? = null
    if (!__internalReservationId_set) {
      exception = missingRequired(exception, "internalReservationId")
    }
    if (_skbKeyIssueId == null) {
      // Both the property name and the wire key go into the error, so the message names the JSON
      // key the caller actually sent.
      exception = missingRequired(exception, "skbKeyIssueId", "issueId")
    }
    if (exception != null) throw JsonDataException("$exception (at path ${reader.q()})")
    return RequestGetSkbStatus(
        internalReservationId = _internalReservationId,
        skbKeyIssueId = _skbKeyIssueId!!
    )
  }

  @Suppress("DuplicatedCode")
  public override fun toJson(writer: JsonWriter, value: RequestGetSkbStatus?) {
    if (value == null) {
      writer.x()
      return
    }
    writer.f()
    writer.w("internalReservationId")
    writer.g0(value.internalReservationId)
    // The value is written under issueId, matching what fromJson reads, so a round trip keeps the
    // field.
    writer.w("issueId")
    writer.k0(value.skbKeyIssueId)
    writer.m()
  }
}
