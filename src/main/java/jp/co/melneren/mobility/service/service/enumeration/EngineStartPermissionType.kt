/*
 * Codes permission types as Manual 1, Automatic 2 and Others 0; from returns the constant with a
 * matching code and falls back to Others, so from(5) gives Others.
 */
package jp.co.melneren.mobility.service.service.enumeration

import app.data.CodedValue

/**
 * 電源操作許可タイプ
 *
 * @property value 数値変換
 */
enum class EngineStartPermissionType(override val value: Int) : CodedValue {

    Manual(1),

    Automatic(2),

    Others(0);

    companion object {
        fun from(value: Int): EngineStartPermissionType {
            return EngineStartPermissionType.values().lastOrNull { it.value == value } ?: Others
        }
    }
}
