package jp.co.melneren.mobility.service.api.central.model.skb

import app.result.MissingFieldErrors.missingRequired
import app.result.NamedValue
import typeutil.JsonDataException
import typeutil.JsonReader
import typeutil.JsonReader.Token.NULL
import typeutil.JsonWriter

public class KotshiRequestUploadSkbLogsJsonAdapter :
    NamedValue<RequestUploadSkbLogs>("KotshiJsonAdapter(RequestUploadSkbLogs)") {
  /**
   * The order of these names sets the indices: 0 is internalReservationId and 1 is postData.
   */
  private val options: JsonReader.JsonReaderOptions = JsonReader.JsonReaderOptions.a("internalReservationId",
      "postData")

  @Suppress("DuplicatedCode")
  public override fun fromJson(reader: JsonReader): RequestUploadSkbLogs? {
    if (reader.Z() === NULL) return reader.M() as RequestUploadSkbLogs?
    reader.f()
    var _internalReservationId: Int = 0
    // This tracks presence, since an Int default of 0 cannot tell "missing" from a sent 0.
    var __internalReservationId_set: Boolean = false
    var _postData: String? = null
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          reader.l0()
          reader.n0()
        }
        0 -> {
          // A JSON null is skipped and treated as absent, which makes a required field fail.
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
            _postData = reader.N()
          }
        }
      }
    }
    reader.i()
    // Errors for both fields are accumulated, so one exception reports every missing key.
    var exception: StringBuilder? = null
    if (!__internalReservationId_set) {
      exception = missingRequired(exception, "internalReservationId")
    }
    if (_postData == null) {
      exception = missingRequired(exception, "postData")
    }
    if (exception != null) throw JsonDataException("$exception (at path ${reader.q()})")
    // postData was checked for null just above, so the !! is guaranteed to succeed.
    return RequestUploadSkbLogs(
        internalReservationId = _internalReservationId,
        postData = _postData!!
    )
  }

  @Suppress("DuplicatedCode")
  public override fun toJson(writer: JsonWriter, value: RequestUploadSkbLogs?) {
    if (value == null) {
      writer.x()
      return
    }
    writer.f()
    writer.w("internalReservationId")
    writer.g0(value.internalReservationId)
    writer.w("postData")
    writer.k0(value.postData)
    writer.m()
  }
}
