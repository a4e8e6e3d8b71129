/*
 * Search scope codes: All is 0 and WelcabOnly is 2; no constant has code 1.
 */
package jp.co.melneren.mobility.service.service.enumeration.search

import app.data.CodedValue

enum class RequestSearchType(override val value: Int) : CodedValue {
    All(0), // 一般＿法人
    WelcabOnly(2), // 福祉
    ;

    companion object
}
