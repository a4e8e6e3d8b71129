/*
 * Fuel levels, coded 1 through 5 from minimum up to maximum.
 */
package jp.co.melneren.mobility.service.service.enumeration.reservation

import app.data.CodedValue

enum class FuelLevel(override val value: Int) : CodedValue {
    FuelMin(1),
    FuelLow(2),
    FuelMiddle(3),
    FuelHigh(4),
    FuelMax(5)
    ;
}
