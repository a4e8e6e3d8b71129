/*
 * Receipt states; Issuable is code 0, and Other uses -1, outside the range 0 to 5.
 */
package jp.co.melneren.mobility.service.service.enumeration.reservation

import app.data.CodedValue

enum class ReceiptStatus(override val value: Int) : CodedValue {
    Issuable(0),
    Unpaid(1),
    Overdue(2),
    Exceeded(3),
    OverdueAndExceeded(4),
    ZeroYen(5),
    Other(-1)
    ;
}
