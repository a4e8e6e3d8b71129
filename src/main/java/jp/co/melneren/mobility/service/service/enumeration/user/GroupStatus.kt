/*
 * Group approval state: approved is code 1 and unapproved is code 2.
 */
package jp.co.melneren.mobility.service.service.enumeration.user

import app.data.CodedValue

enum class GroupStatus(override val value: Int) : CodedValue {
    Approved(1),    // 承認済
    Unapproved(2),  // 未承認
    ;
}
