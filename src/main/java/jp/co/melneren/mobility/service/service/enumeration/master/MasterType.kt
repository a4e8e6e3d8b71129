/*
 * Master categories, each carrying the integer code that CodedValue requires.
 */
package jp.co.melneren.mobility.service.service.enumeration.master

import app.data.CodedValue

enum class MasterType(override val value: Int) : CodedValue {
    Common(0), // マスター共通
    ToyotaShare(1),
}
