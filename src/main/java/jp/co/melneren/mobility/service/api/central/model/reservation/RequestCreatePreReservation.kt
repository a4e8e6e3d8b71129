/*
 * Builds the request body for creating a reservation at application time, as nested immutable data
 * classes. The outer wrapper holds one payload with the rental period, departure and return
 * stations, optional vehicle identifiers, and two option lists. Each class has a static `from`
 * factory that forwards its arguments to the constructor. Callers build the option entries first,
 * pass them into the payload factory, and then wrap that payload.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import app.common.callbacks.AppConstants.REQUEST_SERVICE_TYPE
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.service.json.adapter.RequestJstOffsetDateTime
import org.threeten.bp.OffsetDateTime

/**
 * リクエスト 予約作成（申込時）
 */
data class RequestCreatePreReservation(
    val preReservationData: RequestPreReservationData,
) {

    companion object {
        @JvmStatic
        fun from(
            preReservationData: RequestPreReservationData,
        ): RequestCreatePreReservation {
            return RequestCreatePreReservation(preReservationData)
        }
    }


    /**
     * Only `departureStationId`, both dates and the two lists are required; the nullable fields
     * may be left null. Either list may be empty.
     */
    data class RequestPreReservationData(
        // サービス種別
        val serviceType: RequestServiceType = REQUEST_SERVICE_TYPE,

        // 貸出開始日 (YYYY-MM-DDTHH:mm:ss+09:00)
        @RequestJstOffsetDateTime
        val reservationStartDate: OffsetDateTime,
        // 返却予定日 (YYYY-MM-DDTHH:mm:ss+09:00)
        @RequestJstOffsetDateTime
        val reservationEndDate: OffsetDateTime,
        // 貸出基地番号
        val departureStationId: String,
        // 返却基地番号
        val arrivalStationId: String?,
        // WEB予約ワンウェイ区分
        val onewayFlag: Boolean?,
        // 車両クラス番号
        val vehicleClassId: String?,
        // 車種番号
        val vehicleModelId: String?,
        // 車両番号（nullable）
        val vehicleId: String?,
        // 目的オプションID
        val vehicleOptionIdList: List<VehicleOption>,
        // 車両クラス単位オプションID
        val vehicleClassOptionIdList: List<VehicleClassOption>,
    ) {
        companion object {
            /**
             * `from` has no `serviceType` parameter, so every payload built here gets the
             * `REQUEST_SERVICE_TYPE` default.
             */
            @JvmStatic
            fun from(
                startDateTime: OffsetDateTime,
                endDateTime: OffsetDateTime,
                departureStationId: String,
                arrivalStationId: String?,
                onewayFlag: Boolean?,
                vehicleClassId: String?,
                vehicleModelId: String?,
                vehicleId: String?,
                vehicleOptionList: List<VehicleOption>,
                vehicleClassOptionList: List<VehicleClassOption>,
            ): RequestPreReservationData {

                // Parameter names differ from field names, so each argument is passed by name:
                // `startDateTime` goes to `reservationStartDate` and `vehicleOptionList` goes to
                // `vehicleOptionIdList`.
                return RequestPreReservationData(
                    reservationStartDate = startDateTime,
                    reservationEndDate = endDateTime,
                    departureStationId = departureStationId,
                    arrivalStationId = arrivalStationId,
                    onewayFlag = onewayFlag,
                    vehicleClassId = vehicleClassId,
                    vehicleModelId = vehicleModelId,
                    vehicleId = vehicleId,
                    vehicleOptionIdList = vehicleOptionList,
                    vehicleClassOptionIdList = vehicleClassOptionList,
                )
            }
        }


        // オプション項目
        data class VehicleOption(
            // 目的オプション番号
            val optionId: String,
            // 必須種別
            val candidateType: Int,
        ) {
            companion object {
                /**
                 * Passes both values through unchanged, with no range check on `candidateType`.
                 */
                @JvmStatic
                fun from(optionId: String, candidateType: Int): VehicleOption {
                    return VehicleOption(
                        optionId = optionId,
                        candidateType = candidateType,
                    )
                }
            }

        }

        // オプション項目
        data class VehicleClassOption(
            // 車両クラス単位オプション番号
            val optionId: String,
            // 設定数
            val setCount: Int,
        ) {
            companion object {
                /**
                 * The `count` argument is stored as `setCount`; for example, `from("A", 2)` gives
                 * `optionId = "A"` and `setCount = 2`.
                 */
                @JvmStatic
                fun from(optionId: String, count: Int): VehicleClassOption {
                    return VehicleClassOption(
                        optionId = optionId,
                        setCount = count,
                    )
                }
            }

        }


    }
}
