/*
 * Builds the request body for searching returnable stations, holding the end date as a formatted
 * string rather than an OffsetDateTime. Each public factory sets its own subset of fields and
 * leaves the rest null before calling the private from: station and end date for registration,
 * station and internal reservation ID for a change, and only the internal reservation ID for
 * return-station info.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import app.format.date.DateTimeFormatter
import org.threeten.bp.OffsetDateTime

/**
 * 予約中検索（返却ステーション選択）リクエスト。
 *
 * @property departureStationId 出発ステーションID（予約変更：内部予約ID必須、予約登録：返却予定日時必須）
 * @property reservationEndDate 返却予定日時（予約登録：必須）
 * @property internalReservationId 内部予約コード（予約変更：必須）
 */
data class RequestSearchReturnableStation(
        val departureStationId: String?,
        val reservationEndDate: String?,
        val internalReservationId: String?
) {
    /**
     * 変換クラス
     */
    companion object {
        /**
         * 予約登録（貸し出しステーション選択）時のリクエスト生成方法。
         *
         * @param stationId 出発ステーションID
         * @param endDate   返却予定日時
         */
        fun createRequestReserveRegister(stationId: String?, endDate: OffsetDateTime?) =
                from(stationId, endDate, null)

        /**
         * 予約変更（貸し出しステーション選択）時のリクエスト生成方法。
         *
         * @param stationId             出発ステーションID
         * @param internalReservationId 内部予約ID
         */
        fun createRequestReserveChange(stationId: String?, internalReservationId: String?) =
                from(stationId, null,  internalReservationId)

        /**
         * 返却ステーション情報取得時のリクエスト生成方法。
         *
         * @param internalReservationId 内部予約ID
         */
        fun createRequestReturnStationInfo(internalReservationId: String?) =
                from(null,  null,  internalReservationId)

        /**
         * Every factory goes through here, so the end date is formatted in one place; the change
         * and return-station-info factories pass a null date, so formatIsoDateTime receives null
         * for them.
         */
        @JvmStatic
        private fun from(departureStationId: String?,  reservationEndDate: OffsetDateTime?,  internalReservationId: String?) =
                RequestSearchReturnableStation(departureStationId, DateTimeFormatter.formatIsoDateTime(reservationEndDate), internalReservationId)
    }

}
