package jp.co.melneren.mobility.service.api.central.model.reservation

import kotlin.jvm.JvmStatic

/**
 * 受付処理リクエスト。
 *
 * @property internalReservationId 内部予約コード（必須）
 */
data class RequestStartUse(
        val internalReservationId: Int
) {
    /**
     * 変換クラス
     */
    companion object {
        /**
         * 受付処理リクエスト変換処理
         *
         * @param internalReservationId 予約ID
         */
        @JvmStatic
        fun from(internalReservationId: Long) = RequestStartUse(internalReservationId.toInt())
    }
}
