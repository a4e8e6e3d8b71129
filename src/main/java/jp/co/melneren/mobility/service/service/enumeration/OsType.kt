/*
 * Codes the service OS through CodedValue: IOs is 1 and Android is 2.
 */
package jp.co.melneren.mobility.service.service.enumeration

import app.data.CodedValue

/**
 * サービス提供OS
 *
 * @property value 数値変換
 */
enum class OsType(override val value: Int) : CodedValue {
    IOs(1),
    Android(2);
}
