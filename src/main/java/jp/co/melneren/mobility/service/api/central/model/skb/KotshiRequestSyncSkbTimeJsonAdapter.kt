package jp.co.melneren.mobility.service.api.central.model.skb

import app.result.MissingFieldErrors.missingRequired
import app.result.NamedValue
import typeutil.JsonDataException
import typeutil.JsonReader
import typeutil.JsonReader.Token.NULL
import typeutil.JsonWriter

public class KotshiRequestSyncSkbTimeJsonAdapter :
    NamedValue<RequestSyncSkbTime>("KotshiJsonAdapter(RequestSyncSkbTime)") {
  /**
   * Index 0 is internalReservationId and index 1 is postData, fixed by the order of these names.
   */
  private val options: JsonReader.JsonReaderOptions = JsonReader.JsonReaderOptions.a("internalReservationId",
      "postData")

  @Suppress("DuplicatedCode")
  public override fun fromJson(reader: JsonReader): RequestSyncSkbTime? {
    if (reader.Z() === NULL) return reader.M() as RequestSyncSkbTime?
    reader.f()
    var _internalReservationId: Int = 0
    // An Int cannot be null, so this flag separates "absent" from a real 0.
    var __internalReservationId_set: Boolean = false
    var _postData: String? = null
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          reader.l0()
          reader.n0()
        }
        0 -> {
          // A null token leaves the field unset, and it is then reported as missing below.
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
    // Both missing fields are gathered into one message and one JsonDataException.
    var exception: StringBuilder? = null
    if (!__internalReservationId_set) {
      exception = missingRequired(exception, "internalReservationId")
    }
    if (_postData == null) {
      exception = missingRequired(exception, "postData")
    }
    if (exception != null) throw JsonDataException("$exception (at path ${reader.q()})")
    // Reaching this point means _postData is non-null, so the !! cannot throw.
    return RequestSyncSkbTime(
        internalReservationId = _internalReservationId,
        postData = _postData!!
    )
  }

  @Suppress("DuplicatedCode")
  public override fun toJson(writer: JsonWriter, value: RequestSyncSkbTime?) {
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
