/*
 * Builds the request body for creating a reservation out of a stored PreReservation. The public
 * ReqCReservationData.from reads the departure and arrival stations, vehicle, option lists and
 * card through their target references, and turns each option row into an id object. It passes
 * everything by position to a private from, which fills the constructor by name.
 * RequestCreateReservation.from then wraps the finished data, so callers build the inner data
 * first and the outer request second.
 */
package jp.co.melneren.mobility.service.api.central.model.reservation

import app.common.callbacks.AppConstants
import jp.co.melneren.mobility.service.api.central.model.RequestServiceType
import jp.co.melneren.mobility.service.storage.model.reservation.PreReservation
import org.threeten.bp.OffsetDateTime

/**
 * 予約作成リクエスト
 */
data class RequestCreateReservation(
    val reservationData: ReqCReservationData
) {
    /**
     * Request body for one reservation. Neither factory passes serviceType, so it always takes
     * AppConstants.REQUEST_SERVICE_TYPE. Unlike the extend requests, its start and end dates
     * carry no RequestJstOffsetDateTime annotation.
     */
    data class ReqCReservationData(
        val serviceType: RequestServiceType = AppConstants.REQUEST_SERVICE_TYPE,
        val reservationStartDate: OffsetDateTime,
        val reservationEndDate: OffsetDateTime,
        val departureStationId: String,
        val arrivalStationId: String?,
        val onewayFlag: Boolean?,
        val vehicleClassId: String,
        val vehicleModelId: String,
        val vehicleId: String?,
        val vehicleOptionIdList: List<ReqCReservationVehicleOptionId>,
        val vehicleClassOptionIdList: List<ReqCReservationVehicleClassOptionId>,
        val cardSeq: Int?
    ) {
        /**
         * Only the PreReservation overload is public. It reads the card sequence through a safe
         * call, so a pre-reservation whose card target is null yields cardSeq null instead of
         * throwing.
         */
        companion object {
            /**
             *  ReqCReservationDataを生成
             *
             *  @param source 仮予約情報
             *  @param onewayFlag 片道フラグ
             */
            @JvmStatic
            fun from(
                source: PreReservation,
                onewayFlag: Boolean?
            ) = from(
                source.reservationStartDateTime,
                source.reservationEndDateTime,
                source.departureStation.target.getStationId(),
                source.arrivalStation.target.getStationId(),
                onewayFlag,
                source.vehicle.target.classId,
                source.vehicle.target.modelId,
                source.vehicle.target.vehicleId,
                source.options.target.vehicleOptionList.map {
                    // Each vehicle option keeps its optionId and candidateType unchanged, and an
                    // empty option list gives an empty vehicleOptionIdList, never null.
                    ReqCReservationVehicleOptionId.from(it.optionId, it.candidateType)
                }.toList(),
                source.options.target.classOptionList.map {
                    // The class option's count becomes the request's setCount field.
                    ReqCReservationVehicleClassOptionId.from(it.optionId, it.count)
                }.toList(),
                source.card.target?.cardSequence
            )

            /**
             * Arguments arrive by position from the public overload, and several parameters share
             * the type String. Swapping two of them would still compile while sending the wrong
             * ids, so the named arguments below fix which field each value lands in.
             */
            private fun from(
                resStartDateTime: OffsetDateTime,
                resEndDateTime: OffsetDateTime,
                departureStationId: String,
                arrivalStationId: String?,
                onewayFlag: Boolean?,
                vehicleClassId: String,
                vehicleModelId: String,
                vehicleId: String?,
                vehicleOptionIdList: List<ReqCReservationVehicleOptionId>,
                vehicleClassOptionIdList: List<ReqCReservationVehicleClassOptionId>,
                cardSeq: Int?
            ) = ReqCReservationData(
                reservationStartDate = resStartDateTime,
                reservationEndDate = resEndDateTime,
                departureStationId = departureStationId,
                arrivalStationId = arrivalStationId,
                onewayFlag = onewayFlag,
                vehicleClassId = vehicleClassId,
                vehicleModelId = vehicleModelId,
                vehicleId = vehicleId,
                vehicleOptionIdList = vehicleOptionIdList,
                vehicleClassOptionIdList = vehicleClassOptionIdList,
                cardSeq = cardSeq
            )
        }
    }

    /**
     * One chosen vehicle option with its candidate type, as sent in vehicleOptionIdList.
     */
    data class ReqCReservationVehicleOptionId(
        val optionId: String,
        val candidateType: Int
    ) {
        companion object {
            @JvmStatic
            fun from(optionId: String, candidateType: Int) =
                ReqCReservationVehicleOptionId(
                    optionId,
                    candidateType
                )
        }
    }

    /**
     * One vehicle-class option with how many are set, as sent in vehicleClassOptionIdList.
     */
    data class ReqCReservationVehicleClassOptionId(
        val optionId: String,
        val setCount: Int
    ) {
        companion object {
            @JvmStatic
            fun from(optionId: String, count: Int) =
                ReqCReservationVehicleClassOptionId(
                    optionId,
                    count
                )
        }
    }

    /**
     * Wraps already-built data unchanged; the serviceType default is applied earlier, when
     * ReqCReservationData is constructed.
     */
    companion object {
        @JvmStatic
        fun from(reservationData: ReqCReservationData) = RequestCreateReservation(reservationData)
    }
}
