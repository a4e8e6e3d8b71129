package app.ui.problem

/**
 * 利用履歴のリスト
 */
data class UsageHistoryListData(
    val internalReservationId: Long = 0L,
    val departureDatetime: String = "",
    val departureStationName: String = "",
    val arrivalDatetime: String = "",
    val arrivalStationName: String = "",
    val durationDateTime: String = "",
    val onewayFlag: Boolean = false
)
