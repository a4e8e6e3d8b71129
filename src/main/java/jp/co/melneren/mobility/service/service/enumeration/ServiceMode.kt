/*
 * Maps service mode codes to constants, 0 to Share and 1 to OneWay. from returns Share for null or
 * unknown codes, and fromOnewayFlag returns OneWay only for true, with null giving Share.
 */
package jp.co.melneren.mobility.service.service.enumeration

import app.data.CodedValue

/**
 * サービスモード
 * 0:シェアモード(Share), 1:ワンウェイモード(OneWay)
 */
enum class ServiceMode (override val value: Int) :
    CodedValue {
    Share(0),
    OneWay(1);

    companion object {
        fun from(value: Int?): ServiceMode {
            return ServiceMode.values().firstOrNull { it.value == value } ?: Share
        }

        fun fromOnewayFlag(onewayFlag: Boolean?): ServiceMode {
            return if (onewayFlag == true) {
                OneWay
            } else {
                Share
            }
        }
    }
}
