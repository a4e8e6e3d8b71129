package jp.co.melneren.mobility.service.service.enumeration.reservation

import app.data.CodedValue

enum class AVPStatus(override val value: Int) : CodedValue {
    /**
     * None uses -1 so it cannot collide with a real code, which starts at Default 0.
     */
    None(-1),
    Default(0),
    Waiting(1), // 配車待機中
    LeavePreparation(2), // 出庫準備中
    Leaving(3),         // 出車中
    WaitingBorrow(4),       // 借入待機中
    Using(5),               // 使用中
    ReturnWaiting(6),       // 返却待機中
    InStock(7),             // 入庫完了
    Interrupt(8),           // 中断
    Cancel(9),              // キャンセル
}
