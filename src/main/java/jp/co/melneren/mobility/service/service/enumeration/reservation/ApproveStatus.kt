/*
 * Approval states, keyed by integer code.
 */
package jp.co.melneren.mobility.service.service.enumeration.reservation

import app.data.CodedValue

enum class ApproveStatus(override val value: Int) : CodedValue {
    ApprovalPending(1),   // 承認待ち
    Approved(2), // 承認済み
    ;

    companion object {
        /**
         * Decodes a code; any value other than 1 or 2, such as 0, gives ApprovalPending instead of
         * failing.
         */
        fun from(status: Int): ApproveStatus {
            return when (status) {
                ApprovalPending.value -> ApprovalPending
                Approved.value -> Approved
                else -> ApprovalPending
            }
        }
    }
}
