package jp.co.melneren.mobility.service.service.enumeration.reservation

import app.data.CodedValue

enum class ReservationStatus(override val value: Int) : CodedValue {
    TemporaryReservation(11),   // 仮予約
    Reserved(12),               // 予約済
    CanGetKey(13),              // カードキー取得可能
    GetKey(21),                 // カードキー取得済
    Connected(22),              // 車両接続済
    Returned(91),               // 返却済
    CancelReservation(92),      // 予約取消
    AutomaticCancellation(93),  // 自動キャンセル
    ;

    /**
     * True only for GetKey and Connected, a subset of the states where needsVeldeVex is true.
     */
    val canRequestLendingLicence: Boolean
        get() = when (this) {
            GetKey, Connected -> true
            else -> false
        }

    val needsVeldeVex: Boolean
        get() = when (this) {
            CanGetKey, GetKey, Connected -> true
            else -> false
        }

    /**
     * Integer division groups codes by their tens digit: 12 gives 1, 22 gives 2 and 93 gives 9.
     */
    val tensPlace: Int
        get() = (value / 10)

    // 十の位が 2 のステータスを使用中とみなす
    val isUsing: Boolean
        get() = this.tensPlace == 2
}
