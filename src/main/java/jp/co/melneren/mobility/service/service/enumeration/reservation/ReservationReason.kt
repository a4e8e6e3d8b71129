/*
 * Purpose of a reservation: normal use (0) or picking up a lost item (1).
 */
package jp.co.melneren.mobility.service.service.enumeration.reservation

import app.data.CodedValue

enum class ReservationReason(override val value: Int) : CodedValue {
    Normal(0),     // 通常利用
    LostItem(1)    // 忘れ物拾得
    ;
}
