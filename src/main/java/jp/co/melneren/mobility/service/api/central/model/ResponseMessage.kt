/*
 * Result kind, numeric code and description carried by each response envelope.
 */
package jp.co.melneren.mobility.service.api.central.model

data class ResponseMessage(
  val resultType: ResponseMessageResultType,
  val messageCode: Int,
  val messageDescription: String
)
