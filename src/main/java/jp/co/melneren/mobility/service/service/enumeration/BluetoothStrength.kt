/*
 * Enumerates four Bluetooth strength levels whose CodedValue codes run from 1 to 4, matching each
 * level's number.
 */
package jp.co.melneren.mobility.service.service.enumeration

import app.data.CodedValue

/**
 * BluetoothStrength
 *
 * @property value 数値変換
 */
enum class BluetoothStrength(override val value: Int) : CodedValue {

    Level1(1),
    Level2(2),
    Level3(3),
    Level4(4);

    companion object
}
