package jp.co.melneren.mobility.service.api.central.model.reservation

import app.common.callbacks.AppConstants
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType

data class RequestIssueReceipt(
    val serviceType: RequestServiceType,
    val internalReservationId: Int,
    val receivedFrom1: String?,
    val receivedFrom2: String
) {
    /**
     * from always fills serviceType from AppConstants and truncates the id to Int. receivedFrom1
     * may be null, but receivedFrom2 may not.
     */
    companion object {
        @JvmStatic
        fun from(internalReservationId: Long, receivedFrom1: String?, receivedFrom2: String): RequestIssueReceipt =
            RequestIssueReceipt(
                serviceType = AppConstants.REQUEST_SERVICE_TYPE,
                internalReservationId = internalReservationId.toInt(),
                receivedFrom1 = receivedFrom1,
                receivedFrom2 = receivedFrom2
            )
    }
}
