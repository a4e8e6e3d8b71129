/*
 * Vehicle availability results; only Reserved (0) marks the vehicle as reservable, and codes 1 to
 * 7 each name one reason it is not.
 */
package jp.co.melneren.mobility.service.service.enumeration.reservation

import app.data.CodedValue

enum class VehicleStatus(override val value: Int) : CodedValue {
    Reserved(0), // 予約可能
    OutsideBusinessHour(1), // 予約不可
    RegularHoliday(2), // 予約不可
    PastDate(3), // 予約不可
    OutsideAdaptationPeriod(4), // 予約不可
    ReservationStartablePeriodNotMatch(5), // 予約不可
    LendingPeriodNotMatch(6), // 予約不可
    RefineSearchMisMatch(7), // 受付不可
}
