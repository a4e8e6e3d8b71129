/*
 * Kinds of lending-period range, each with an integer code from 1 to 4.
 */
package jp.co.melneren.mobility.service.service.enumeration.reservation

import app.data.CodedValue

enum class ReservationLendingPeriod(override val value: Int) : CodedValue {
    RangeMinuteToHour(1),
    RangeMinuteToMonth(2),
    RangeHourToMonth(3),
    RangeOneway(4)
}
