/*
 * Codes the EV power-operation permission: Permitted is 0, NotPermitted is 1 and InitialDisplay is
 * -1.
 */
package jp.co.melneren.mobility.service.service.enumeration

import app.data.CodedValue

/**
 * EV車の電源操作許可
 *
 * @property value 数値変換
 */
enum class EngineStartPermission(override val value: Int) : CodedValue {

    Permitted(0),
    NotPermitted(1),
    InitialDisplay(-1);

    companion object
}
