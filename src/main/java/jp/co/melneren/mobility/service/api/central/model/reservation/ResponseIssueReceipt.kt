/*
 * Holds the internal and external ids of a reservation and its issued receipt, plus a receipt
 * count.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

data class ResponseIssueReceipt(
    val internalReservationId: Int,
    val externalReservationId: String,
    val internalReceiptId: Int,
    val externalReceiptId: String,
    val receiptCnt: Int,
)
