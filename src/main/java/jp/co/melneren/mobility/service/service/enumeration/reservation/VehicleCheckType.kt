/*
 * Kinds of vehicle check: damage or dirt, refueling, and car wash.
 */
package jp.co.melneren.mobility.service.service.enumeration.reservation

import app.data.CodedValue

enum class VehicleCheckType(override val value: Int) : CodedValue {
    DamageOrDirt(1),
    Refueling(2),
    CarWash(3)
    ;
}
