/*
 * Holds a single response service type constant whose CodedValue code is 1.
 */
package jp.co.melneren.mobility.service.service.enumeration

import app.data.CodedValue

/**
 * ResponseServiceType
 *
 * @property value 数値変換
 */
enum class ResponseServiceType(override val value: Int) : CodedValue {
    ToyotaShare(1)
}
