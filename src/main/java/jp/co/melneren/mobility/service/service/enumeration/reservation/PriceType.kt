/*
 * Price categories with the sparse integer codes 2, 3 and 7.
 */
package jp.co.melneren.mobility.service.service.enumeration.reservation

import app.data.CodedValue

enum class PriceType(override val value: Int) : CodedValue {
    Short(2),
    Pack(3),
    Exceed(7),
    ;
}
