/*
 * Response body carrying a single required integer, cardSeq.
 */
package jp.co.melneren.mobility.service.api.central.model.user

data class ResponseCreateCreditInfo(
    val cardSeq: Int
)
