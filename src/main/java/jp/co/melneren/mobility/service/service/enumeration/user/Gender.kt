package jp.co.melneren.mobility.service.service.enumeration.user

import app.data.CodedValue

/**
 * Codes follow ISO 5218: 0 not given, 1 male, 2 female.
 */
enum class Gender(override val value: Int) : CodedValue {
    Unselected(0),  // 未選択
    Male(1),        // 男性
    Female(2),      // 女性
    ;
}
