/*
 * Reservation phases; codes step by ten, with PollingPeriod at 11, between before and during.
 */
package jp.co.melneren.mobility.service.service.enumeration.reservation

import app.data.CodedValue

enum class ReservationPeriod(override val value: Int) : CodedValue {
    BeforePeriod(10), // 予約開始前
    PollingPeriod(11),
    DuringPeriod(20),   // 利用開始内
    AfterPeriod(30)     // 返却後
}
