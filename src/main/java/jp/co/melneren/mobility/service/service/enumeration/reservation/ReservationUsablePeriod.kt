/*
 * Kinds of usable-period range, each with an integer code from 1 to 4.
 */
package jp.co.melneren.mobility.service.service.enumeration.reservation

import app.data.CodedValue

enum class ReservationUsablePeriod(override val value: Int) : CodedValue {
    RangeWeekToMinute(1),
    RangeMonthToMinute(2),
    RangeHourToMonth(3),
    RangeOneway(4),
}
