/*
 * Charge levels, ordered by code from 1 (minimum) to 5 (maximum).
 */
package jp.co.melneren.mobility.service.service.enumeration.reservation

import app.data.CodedValue

enum class ChargeLevel(override val value: Int) : CodedValue {
    ChargeMin(1),
    ChargeLow(2),
    ChargeMiddle(3),
    ChargeHigh(4),
    ChargeMax(5)
    ;
}
