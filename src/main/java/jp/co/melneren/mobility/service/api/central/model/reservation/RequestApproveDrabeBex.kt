/*
 * Builds an approve or disapprove request for a reservation and member, storing the operation as
 * its integer code rather than the enum.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import app.data.CodedValue
import kotlin.jvm.JvmStatic

data class RequestApproveDrabeBex (
    /**
     * 予約ID
     */
    val internalReservationId: Int,

    /**
     * 会員ID
     */
    val internalMemberId: Int,

    /**
     * 操作区分
     */
    val operationType: Int
) {
    /**
     * The `Long` reservation id is narrowed with `toInt`, which keeps only the low 32 bits:
     * 4294967297L becomes 1. The enum is reduced to its `value`.
     */
    companion object {
        @JvmStatic
        fun from(
            internalReservationId: Long,
            internalMemberId: Int,
            operationType: OperationType
        ) = RequestApproveDrabeBex(
            internalReservationId = internalReservationId.toInt(),
            internalMemberId = internalMemberId,
            operationType = operationType.value
        )
    }

    /**
     * `Approve` is sent as 1 and `DisApproval` as 2.
     */
    enum class OperationType(override val value: Int) : CodedValue  {
        Approve(1), DisApproval(2)
    }
}
