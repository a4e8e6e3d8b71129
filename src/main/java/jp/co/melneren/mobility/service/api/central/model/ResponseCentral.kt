/*
 * Decoded response envelope with an optional payload and an optional error payload, plus a
 * required message; hasError is true only when the error payload is present.
 */
package jp.co.melneren.mobility.service.api.central.model

import com.squareup.moshi.Json

data class ResponseCentral<T : Any, E : Any>(
  @Json(name = "data")
  val dataNullable: T?,
  @Json(name = "errData")
  val errorDataNullable: E?,
  val message: ResponseMessage
) {
  val data: T
    get() = dataNullable as T

  val errorData: E
    get() = errorDataNullable as E

  val hasError: Boolean
    get() = errorDataNullable != null
}
