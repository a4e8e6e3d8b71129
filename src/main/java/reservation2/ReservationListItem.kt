package reservation2

/**
 * 予約リストのアイテム
 */
data class ReservationListItem(
    val internalReservationId: Long = 0,
    val externalReservationId: String = "",
    val departureDatetime: String = "",
    val departureStationName: String = "",
    val arrivalDatetime: String = "",
    val arrivalStationName: String = "",
    val reservationCancelEnableFlg: Boolean = true,
    val durationDateTime: String = "",
    val onewayFlag: Boolean = false,
    val isDrabeBex: Boolean = false,
    val isReservedDriver: Boolean = false
)
